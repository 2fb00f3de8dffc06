/*
 * Shows a patient management plan screen with free-text food, sport and sleep sections and a list
 * of drug rows, each section folded or unfolded by its own toggle label. The base activity
 * supplies the layout through getLayoutId. init binds views and fills drugList, initView builds
 * the drug adapter over that list, and initListener registers a handler on that adapter, so the
 * three must run in that order. Every click arrives at onClick, which either opens another screen
 * or flips one of four boolean flags that decide which way the next toggle goes.
 */
package cn.taltelor.haoyi.doctor.view.slowDisease.slowDiseaseFollow;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.taltelor.haoyi.doctor.R;
import cn.taltelor.haoyi.doctor.adapter.ManageSchemeDrugAdapter;
import cn.taltelor.haoyi.doctor.view.base.BaseAppCompatActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tencent.qcloud.tim.uikit.utils.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

public class ManagementSchemeActivity extends BaseAppCompatActivity implements View.OnClickListener {
    @BindView(R.id.img_goBack)
    ImageView imgGoBack;
    @BindView(R.id.common_back)
    RelativeLayout commonBack;
    @BindView(R.id.rightToolbarTtitle)
    TextView rightToolbarTtitle;
    @BindView(R.id.img_right)
    ImageView imgRight;
    @BindView(R.id.common_title)
    TextView commonTitle;
    @BindView(R.id.ll_foot)
    LinearLayout llFoot;
    @BindView(R.id.ll_sport)
    LinearLayout llSport;
    @BindView(R.id.ll_sleep)
    LinearLayout llSleep;
    @BindView(R.id.ll_use_drug)
    LinearLayout llUseDrug;
    @BindView(R.id.tv_commit)
    TextView tvCommit;
    @BindView(R.id.et_food)
    EditText etFood;
    @BindView(R.id.tv_food_open)
    TextView tvFoodOpen;
    @BindView(R.id.et_sport)
    EditText etSport;
    @BindView(R.id.tv_sport_open)
    TextView tvSportOpen;
    @BindView(R.id.et_sleep)
    EditText etSleep;
    @BindView(R.id.tv_sleep_open)
    TextView tvSleepOpen;
    @BindView(R.id.rv_data)
    RecyclerView rvData;
    @BindView(R.id.tv_drug_open)
    TextView tvDrugOpen;
    /**
     * Filled with ten empty strings in init, before initView passes it to ManageSchemeDrugAdapter.
     */
    private List<String> drugList = new ArrayList<>();
    private ManageSchemeDrugAdapter manageSchemeDrugAdapter;
    /**
     * The four toggle flags all start false. False means the next click on that label folds the
     * section, and true means it unfolds it. onClick flips the flag only after it has applied the
     * change.
     */
    private boolean isFood;
    private boolean isSport;
    private boolean isSleep;
    private boolean isDrug;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_management_scheme;
    }

    @Override
    protected void init() {
        // Must run before initView and initListener, which dereference commonTitle, rvData and the
        // three EditTexts bound here.
        ButterKnife.bind(this);
        for (int i = 0;i<10;i++){
            drugList.add(new String());
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        commonTitle.setText("管理方案");
        commonTitle.setVisibility(View.VISIBLE);
        //处方
        manageSchemeDrugAdapter = new ManageSchemeDrugAdapter(R.layout.adapter_manage_scheme_drug,drugList);
        rvData.setLayoutManager(new LinearLayoutManager(this));
        rvData.setAdapter(manageSchemeDrugAdapter);
    }

    @Override
    protected void initListener() {
        // Depends on manageSchemeDrugAdapter from initView; if this method ran first, the
        // item-child listener registration below would throw NullPointerException.
        etFood.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        etSleep.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        etSport.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        //处方点击事件处理
        manageSchemeDrugAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });

    }

    @Override
    @OnClick({R.id.common_back, R.id.img_goBack,R.id.ll_foot,R.id.tv_food_open,
    R.id.ll_sport,R.id.tv_sport_open,R.id.ll_sleep,R.id.tv_sleep_open,R.id.ll_use_drug,
    R.id.tv_drug_open,R.id.tv_commit})
    public void onClick(View view) {
        // Both arrows are reloaded on every click and given bounds from their minimum size,
        // because setCompoundDrawables draws with the drawable's own bounds and shows nothing
        // while they are empty.
        Drawable drawableUp = getResources().getDrawable(R.drawable.icon_cdisease_up);
        drawableUp.setBounds(0, 0, drawableUp.getMinimumWidth(), drawableUp.getMinimumHeight());

        Drawable drawableDown = getResources().getDrawable(R.drawable.icon_cdisease_down);
        drawableDown.setBounds(0, 0, drawableDown.getMinimumWidth(), drawableDown.getMinimumHeight());
        switch (view.getId()) {
            case R.id.common_back:
                onBackPressed();
                break;
            case R.id.img_goBack:
                onBackPressed();
                break;
            // Food, sport and sleep rows all open SelectTemplateActivity with a bare intent, so
            // that screen is not told which section was tapped.
            case R.id.ll_foot:
                startActivity(new Intent(this, SelectTemplateActivity.class));
                break;
            case R.id.tv_food_open:
                // Trace from the start: isFood is false, so the first click shows the unfold
                // label, limits etFood to 2 lines, shows the down arrow and sets isFood true. The
                // second click shows the fold label, allows up to 99 lines, shows the up arrow and
                // sets isFood back to false.
                if (isFood){
                    tvFoodOpen.setText("收起");
                    etFood.setMaxLines(99);
                    tvFoodOpen.setCompoundDrawables(null,null,drawableUp,null);
                }else {
                    tvFoodOpen.setText("展开");
                    etFood.setMaxLines(2);
                    tvFoodOpen.setCompoundDrawables(null,null,drawableDown,null);
                }
                isFood = !isFood;
                break;
            case R.id.ll_sport:
                startActivity(new Intent(this, SelectTemplateActivity.class));
                break;
            case R.id.ll_sleep:
                startActivity(new Intent(this, SelectTemplateActivity.class));
                break;
            case R.id.tv_sport_open:
                // Same two-state cycle as the food section, applied to etSport and tvSportOpen.
                if (isSport){
                    tvSportOpen.setText("收起");
                    etSport.setMaxLines(99);
                    tvSportOpen.setCompoundDrawables(null,null,drawableUp,null);

                }else {
                    tvSportOpen.setText("展开");
                    etSport.setMaxLines(2);
                    tvSportOpen.setCompoundDrawables(null,null,drawableDown,null);
                }
                isSport = !isSport;
                break;
            case R.id.tv_sleep_open:
                // Same two-state cycle again, applied to etSleep and tvSleepOpen.
                if (isSleep){
                    tvSleepOpen.setText("收起");
                    etSleep.setMaxLines(99);
                    tvSleepOpen.setCompoundDrawables(null,null,drawableUp,null);

                }else {
                    tvSleepOpen.setText("展开");
                    etSleep.setMaxLines(2);
                    tvSleepOpen.setCompoundDrawables(null,null,drawableDown,null);
                }
                isSleep = !isSleep;
                break;
            case R.id.ll_use_drug:
                // Opens the drug-adding screen without requesting a result, so nothing comes back
                // to this activity.
                startActivity(new Intent(this, SlowAddDrugActivity.class));
                break;
            case R.id.tv_drug_open:
                // The drug list folds by height rather than by line count. The first click (isDrug
                // false) fixes rvData at 77 dp, converted to pixels by ScreenUtil.dip2px, and the
                // next click sets it to MATCH_PARENT.
                if (isDrug){
                    tvDrugOpen.setText("收起");
                    tvDrugOpen.setCompoundDrawables(null,null,drawableUp,null);
                    // The existing params object is edited and passed back through
                    // setLayoutParams, since changing the height field alone does not request a
                    // new layout.
                    ViewGroup.LayoutParams layoutParams = rvData.getLayoutParams();
                    layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                    rvData.setLayoutParams(layoutParams);

                }else {
                    tvDrugOpen.setText("展开");
                    tvDrugOpen.setCompoundDrawables(null,null,drawableDown,null);
                    ViewGroup.LayoutParams layoutParams = rvData.getLayoutParams();
                    layoutParams.height = ScreenUtil.dip2px(77.0F);
                    rvData.setLayoutParams(layoutParams);
                }
                isDrug = !isDrug;
                break;
        }
    }
}
