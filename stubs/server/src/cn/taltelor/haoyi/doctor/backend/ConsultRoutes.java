// Stand-in for the app's backend: the routes of image-text and renewal consultation lists, refusal, hot clinics, history, orders (seed: /seed-consult.json).
package cn.taltelor.haoyi.doctor.backend;

final class ConsultRoutes {
    private ConsultRoutes() {
    }

    static void add(BackendServer server, Store store) {
    }
}
