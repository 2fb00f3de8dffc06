// Stand-in for the app's backend: the routes of IM: chat, group chat, invitations, pre-consultation, quick replies (seed: /seed-im.json).
package cn.taltelor.haoyi.doctor.backend;

final class ImRoutes {
    private ImRoutes() {
    }

    static void add(BackendServer server, Store store) {
    }
}
