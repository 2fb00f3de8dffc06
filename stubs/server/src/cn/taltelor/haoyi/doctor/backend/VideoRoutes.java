// Stand-in for the app's backend: the routes of video consultation and video calls (seed: /seed-video.json).
package cn.taltelor.haoyi.doctor.backend;

final class VideoRoutes {
    private VideoRoutes() {
    }

    static void add(BackendServer server, Store store) {
    }
}
