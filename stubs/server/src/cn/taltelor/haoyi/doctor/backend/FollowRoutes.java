// Stand-in for the app's backend: the routes of follow-up plans, health management, adverse drug events (seed: /seed-follow.json).
package cn.taltelor.haoyi.doctor.backend;

final class FollowRoutes {
    private FollowRoutes() {
    }

    static void add(BackendServer server, Store store) {
    }
}
