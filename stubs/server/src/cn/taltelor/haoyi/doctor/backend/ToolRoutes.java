// Stand-in for the app's backend: the routes of health tools and web pages (seed: /seed-tools.json).
package cn.taltelor.haoyi.doctor.backend;

final class ToolRoutes {
    private ToolRoutes() {
    }

    static void add(BackendServer server, Store store) {
    }
}
