package cn.taltelor.haoyi.doctor.view.IM.ImgConsult;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.taltelor.haoyi.doctor.R;
import cn.taltelor.haoyi.doctor.adapter.ChkDoctorAdapter;
import cn.taltelor.haoyi.doctor.common.BaseApiCallback;
import cn.taltelor.haoyi.doctor.common.localctrl.ConsultCtrl;
import cn.taltelor.haoyi.doctor.model.ChkDoctorModel;
import cn.taltelor.haoyi.doctor.model.CommonOutPageModel;
import cn.taltelor.haoyi.doctor.utils.FastJsonUtil;
import cn.taltelor.haoyi.doctor.utils.ToastUtil;
import cn.taltelor.haoyi.doctor.view.base.BaseAppCompatActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Picks the consulting doctors of an admission notice. Opens with the current choice under
 * "SelectDoctor" and returns the new one under "resultChkList" with result code 5.
 */
public class ChkDoctorActivity extends BaseAppCompatActivity implements View.OnClickListener {

    private View mCommonBack;
    private TextView mTv_sure;
    private EditText editText;
    private ChkDoctorAdapter mAdapter;
    /**
     * The choice by staff id; it survives new searches.
     */
    private Map<String, ChkDoctorModel> mChosen = new LinkedHashMap<>();
    private int mSearchSeq;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chk_doctor;
    }

    @Override
    protected void init() {
        ArrayList<ChkDoctorModel> selected = getIntent().getParcelableArrayListExtra("SelectDoctor");
        if (selected != null) {
            for (ChkDoctorModel item : selected) {
                mChosen.put(item.getId(), item);
            }
        }
    }

    @Override
    protected void initView() {
        setImmerseLayout();
        setBottomBar();
        mCommonBack = findViewById(R.id.common_back);
        TextView title = findViewById(R.id.common_title);
        title.setVisibility(View.VISIBLE);
        title.setText("会诊医生");
        mTv_sure = findViewById(R.id.rightToolbarTtitle);
        mTv_sure.setVisibility(View.VISIBLE);
        mTv_sure.setText("确定");
        editText = findViewById(R.id.et_search);
        RecyclerView recyclerView = findViewById(R.id.rv_doctor);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new ChkDoctorAdapter(null);
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        getDoctorList("");
    }

    private void getDoctorList(String key) {
        final int seq = ++mSearchSeq;
        ConsultCtrl.getListByType("1", "50", key, new BaseApiCallback() {
            @Override
            protected void onAPISuccess(String data) {
                if (seq != mSearchSeq) {
                    return;
                }
                CommonOutPageModel page = FastJsonUtil.getObject(data, CommonOutPageModel.class);
                List<ChkDoctorModel> list = null;
                if (page != null && !TextUtils.isEmpty(page.getList())) {
                    list = FastJsonUtil.getListObjects(page.getList(), ChkDoctorModel.class);
                }
                if (list != null) {
                    for (ChkDoctorModel item : list) {
                        if (mChosen.containsKey(item.getId())) {
                            item.setSelected(true);
                            mChosen.put(item.getId(), item);
                        }
                    }
                }
                mAdapter.setNewData(list);
            }

            @Override
            protected void onAPIFailure(String msg) {
                ToastUtil.showMessage(msg);
            }
        });
    }

    @Override
    protected void initListener() {
        mCommonBack.setOnClickListener(this);
        mTv_sure.setOnClickListener(this);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ChkDoctorModel item = mAdapter.getItem(position);
                if (item == null) {
                    return;
                }
                item.setSelected(!item.isSelected());
                if (item.isSelected()) {
                    mChosen.put(item.getId(), item);
                } else {
                    mChosen.remove(item.getId());
                }
                mAdapter.notifyItemChanged(position);
            }
        });
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                getDoctorList(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.common_back:
                onBackPressed();
                break;
            case R.id.rightToolbarTtitle:
                Intent intent = new Intent();
                intent.putParcelableArrayListExtra("resultChkList", new ArrayList<>(mChosen.values()));
                // NoticeFormActivity tells its pickers apart by result code; 5 is this one.
                setResult(5, intent);
                finish();
                break;
            default:
                break;
        }
    }
}
