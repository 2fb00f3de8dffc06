// Stand-in for the app's backend: the routes of the home tab: menu, news, prescription audit, admission notices, service report, message centre (seed: /seed-home.json).
package cn.taltelor.haoyi.doctor.backend;

final class HomeRoutes {
    private HomeRoutes() {
    }

    static void add(BackendServer server, Store store) {
    }
}
