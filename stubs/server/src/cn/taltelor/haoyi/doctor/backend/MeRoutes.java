// Stand-in for the app's backend: the routes of the Me tab: account settings, fans, certification (seed: /seed-me.json).
package cn.taltelor.haoyi.doctor.backend;

final class MeRoutes {
    private MeRoutes() {
    }

    static void add(BackendServer server, Store store) {
    }
}
