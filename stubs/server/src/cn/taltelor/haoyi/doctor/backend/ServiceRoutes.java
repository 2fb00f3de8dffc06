// Stand-in for the app's backend: the routes of service management, schedule, registration sources, prescriptions, renewal review (seed: /seed-service.json).
package cn.taltelor.haoyi.doctor.backend;

final class ServiceRoutes {
    private ServiceRoutes() {
    }

    static void add(BackendServer server, Store store) {
    }
}
