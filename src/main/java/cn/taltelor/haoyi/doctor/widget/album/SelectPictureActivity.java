/*
 * Shows the pictures from the serialized LIST extra in a four-column grid with a check mark on
 * each, and lets the user tick up to a limit computed from another extra. A tap flips a flag on
 * the picture model and adds the picture to, or removes it from, mChosenList, which the adapter
 * and the done button share. The done label shows the chosen count over the limit after every
 * change. On done, a non-empty selection is posted as a sticky event, the album activity is
 * finished through the application, and this screen closes.
 */
package cn.taltelor.haoyi.doctor.widget.album;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.taltelor.haoyi.doctor.MyApplication;
import cn.taltelor.haoyi.doctor.R;
import cn.taltelor.haoyi.doctor.config.GlideConfig;
import cn.taltelor.haoyi.doctor.event.IMSendSelectPictureEvent;
import cn.taltelor.haoyi.doctor.utils.ToastUtil;
import cn.taltelor.haoyi.doctor.view.base.BaseAppCompatActivity;

import com.bumptech.glide.Glide;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

/**
 * Picks pictures of one album (extra LIST). Up to 9 minus hasCount may be chosen; 完成 posts them
 * with the Flag extra as a sticky IMSendSelectPictureEvent and closes the album screens.
 */
public class SelectPictureActivity extends BaseAppCompatActivity {

    private static final int MAX_COUNT = 9;
    private String mFlag;
    private int mMaxChoose;
    private ArrayList<PictureModel> mPictureList;
    /**
     * Holds the picture objects taken from mPictureList, in the order they were ticked.
     */
    private final ArrayList<PictureModel> mChosenList = new ArrayList<>();
    private TextView mTvDone;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_picture;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void init() {
        mFlag = getIntent().getStringExtra("Flag");
        // The limit shrinks by the pictures the caller already holds; for example, hasCount 3
        // gives 6. A hasCount of 9 or more leaves 0 or less, so every new tick is refused.
        mMaxChoose = MAX_COUNT - getIntent().getIntExtra("hasCount", 0);
        mPictureList = (ArrayList<PictureModel>) getIntent().getSerializableExtra("LIST");
        // A missing extra becomes an empty list, so getItemCount and binding never see null, and
        // the grid is then empty.
        if (mPictureList == null) {
            mPictureList = new ArrayList<>();
        }
    }

    @Override
    protected void initView() {
        setImmerseLayout();
        TextView title = findViewById(R.id.common_title);
        title.setVisibility(View.VISIBLE);
        title.setText("选择图片");
        mTvDone = findViewById(R.id.rightToolbarTtitle);
        mTvDone.setVisibility(View.VISIBLE);
        RecyclerView recyclerView = findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        recyclerView.setAdapter(new PictureAdapter());
        // Sets the first label, e.g. 完成(0/6), before anything is ticked.
        showChosenCount();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        findViewById(R.id.common_back).setOnClickListener(v -> finish());
        // Relies on mTvDone having already been looked up in initView before this listener is set.
        mTvDone.setOnClickListener(v -> {
            if (mChosenList.isEmpty()) {
                ToastUtil.showMessage("请选择图片");
                return;
            }
            // A sticky post keeps the event for a subscriber that registers after this call.
            EventBus.getDefault().postSticky(new IMSendSelectPictureEvent(mChosenList, mFlag));
            // Closes the album screen as well as this one.
            MyApplication.getInstance().finishActivity(AlbumActivity.class);
            finish();
        });
    }

    private void showChosenCount() {
        mTvDone.setText("完成(" + mChosenList.size() + "/" + mMaxChoose + ")");
    }

    private class PictureAdapter extends RecyclerView.Adapter<PictureAdapter.Holder> {

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_select_picture, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            PictureModel picture = mPictureList.get(position);
            // setmPosition hands the item view its adapter position.
            holder.img_picture.setmPosition(position);
            Glide.with(SelectPictureActivity.this).load(picture.getPath()).apply(GlideConfig.getDefautOptions()).into(holder.img_picture);
            // The check state lives on the model, so a recycled holder shows the right mark for
            // whichever picture it is bound to.
            holder.tv_check.setSelected(picture.isChecked());
            holder.tv_check.setText(picture.isChecked() ? "✓" : "");
            holder.itemView.setOnClickListener(v -> {
                // Unticking is always allowed; only a new tick is refused once the chosen count
                // has reached the limit.
                if (!picture.isChecked() && mChosenList.size() >= mMaxChoose) {
                    ToastUtil.showMessage("最多选择" + mMaxChoose + "张图片");
                    return;
                }
                picture.setChecked(!picture.isChecked());
                if (picture.isChecked()) {
                    mChosenList.add(picture);
                } else {
                    mChosenList.remove(picture);
                }
                // The position is read at click time rather than taken from the bind-time
                // position, and the rebind redraws the check mark.
                notifyItemChanged(holder.getAdapterPosition());
                showChosenCount();
            });
        }

        @Override
        public int getItemCount() {
            return mPictureList.size();
        }

        class Holder extends RecyclerView.ViewHolder {
            ItemImageView img_picture;
            TextView tv_check;

            Holder(View itemView) {
                super(itemView);
                img_picture = itemView.findViewById(R.id.img_picture);
                tv_check = itemView.findViewById(R.id.tv_check);
            }
        }
    }
}
