package cn.taltelor.haoyi.doctor.consult;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.provider.MediaStore;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cn.taltelor.haoyi.doctor.R;
import cn.taltelor.haoyi.doctor.model.im.ParseVideoBean;
import cn.taltelor.haoyi.doctor.model.im.SendPictureContentModel;
import cn.taltelor.haoyi.doctor.support.Screens;
import cn.taltelor.haoyi.doctor.support.Views;
import cn.taltelor.haoyi.doctor.view.IM.ImgConsult.AllLocalVideoActivity;
import cn.taltelor.haoyi.doctor.view.IM.ImgConsult.LookVideoActivity;
import cn.taltelor.haoyi.doctor.view.IM.ImgConsult.PlayVideoActivity;
import cn.taltelor.haoyi.doctor.view.IM.ImgConsult.SingleChatTxActivity;

import com.karumi.dexter.Dexter;
import com.karumi.dexter.DexterActivity;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * Videos in the chat: the device's videos chosen or recorded and sent, and a chat video played.
 */
public class VideoTest extends ConsultTest {
    private DeviceVideos deviceVideos;

    @Before
    public void deviceHoldsVideos() throws ReflectiveOperationException {
        deviceVideos = Robolectric.setupContentProvider(DeviceVideos.class, MediaStore.AUTHORITY);
        deviceVideos.add("复查记录", "/storage/emulated/0/DCIM/check.mp4", 65000);
        deviceVideos.add("足部照片", "/storage/emulated/0/DCIM/foot.mp4", 12000);
        // Dexter keeps one request per process: start from a fresh one, as a new process would.
        Field instance = Dexter.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        Dexter.initialize(context);
    }

    private Activity chat() {
        return Screens.open(new Intent(context, SingleChatTxActivity.class).putExtra("sessionId", "p2001"));
    }

    private Activity gallery(Activity chat) {
        Views.anyText(chat.getWindow().getDecorView(), context.getString(R.string.send_video)).performClick();
        Intent intent = Screens.awaitIntent(chat);
        assertEquals(AllLocalVideoActivity.class.getName(), intent.getComponent().getClassName());
        return Screens.open(intent);
    }

    private static RecyclerView messages(Activity chat) {
        return ((ChatLayout) chat.findViewById(R.id.chat_layout)).getMessageLayout();
    }

    @Test
    public void aChosenDeviceVideoIsPreviewedAndSentIntoTheChat() {
        Activity chat = chat();
        settle();
        int held = messages(chat).getAdapter().getItemCount();
        Activity gallery = gallery(chat);
        RecyclerView grid = gallery.findViewById(R.id.recycler_video);
        assertEquals("0:12", text(Views.row(grid, 0), R.id.tv_duration));
        assertEquals("1:05", text(Views.row(grid, 1), R.id.tv_duration));
        Views.row(grid, 1).performClick();
        Intent look = Screens.awaitIntent(gallery);
        assertEquals(LookVideoActivity.class.getName(), look.getComponent().getClassName());
        Activity preview = Screens.open(look);
        JCVideoPlayer player = preview.findViewById(R.id.videoplayer);
        assertEquals("/storage/emulated/0/DCIM/check.mp4", player.url);
        click(preview, R.id.tv_sure);
        settle();
        assertTrue(preview.isFinishing());
        assertTrue(gallery.isFinishing());
        RecyclerView messages = messages(chat);
        assertEquals(held + 1, messages.getAdapter().getItemCount());
        assertNotNull(Views.anyText(Views.row(messages, held), "[视频]"));
    }

    @Test
    public void aRecordedVideoIsSentIntoTheChat() {
        Application application = RuntimeEnvironment.getApplication();
        Shadows.shadowOf(application).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // The device's camera app records videos.
        ComponentName camera = new ComponentName("com.android.camera", "com.android.camera.VideoCamera");
        Shadows.shadowOf(application.getPackageManager()).addActivityIfNotPresent(camera);
        IntentFilter records = new IntentFilter(MediaStore.ACTION_VIDEO_CAPTURE);
        records.addCategory(Intent.CATEGORY_DEFAULT);
        Shadows.shadowOf(application.getPackageManager()).addIntentFilterForActivity(camera, records);
        Activity chat = chat();
        Activity gallery = gallery(chat);
        RecyclerView grid = gallery.findViewById(R.id.recycler_video);
        Views.row(grid, 2).findViewById(R.id.lay_add_video).performClick();
        Intent dexter = Shadows.shadowOf(application).getNextStartedActivity();
        assertEquals(DexterActivity.class.getName(), dexter.getComponent().getClassName());
        Robolectric.buildActivity(DexterActivity.class, dexter).setup();
        settle();
        ShadowActivity.IntentForResult capture = Shadows.shadowOf(gallery).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_VIDEO_CAPTURE, capture.intent.getAction());
        assertFalse(capture.intent.hasExtra(MediaStore.EXTRA_OUTPUT));
        // The recorder saves the new video in the media store and answers with its address.
        Intent recorded = new Intent().setData(deviceVideos.add("新录制", "/storage/emulated/0/DCIM/new.mp4", 15000));
        Shadows.shadowOf(gallery).receiveResult(capture.intent, Activity.RESULT_OK, recorded);
        settle();
        assertTrue(gallery.isFinishing());
        RecyclerView messages = messages(chat);
        assertNotNull(Views.anyText(Views.row(messages, messages.getAdapter().getItemCount() - 1), "[视频]"));
    }

    @Test
    public void aChatVideoPlaysFromItsSignedAddress() {
        ParseVideoBean video = new ParseVideoBean();
        video.setUrl("http://127.0.0.1/cos/ih/resource/v1.mp4?old=1");
        SendPictureContentModel cover = new SendPictureContentModel();
        cover.setUrl("http://127.0.0.1/cos/ih/resource/v1.png");
        video.setCover(cover);
        Activity player = Screens.open(new Intent(context, PlayVideoActivity.class).putExtra("LookVideo", video));
        JCVideoPlayer view = player.findViewById(R.id.videoplayer);
        waitFor(() -> view.url != null && view.url.contains("sign="));
        assertTrue(view.url, view.url.startsWith("http://127.0.0.1/cos/ih/resource/v1.mp4?sign="));
    }

    private static String text(View row, int id) {
        return ((android.widget.TextView) row.findViewById(id)).getText().toString();
    }
}
