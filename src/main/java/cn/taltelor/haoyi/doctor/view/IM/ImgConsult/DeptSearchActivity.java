/*
 * Shows departments fetched by ConsultCtrl.getInpatientDeptList for the current org code and
 * returns the tapped one to the caller. initData asks with an empty name, and each text change in
 * the search box sends a new request with the typed text. A request counter lets only the latest
 * request's success fill the adapter. Tapping an item finishes with result code 3, with the name
 * under "result" and the code under "resultDeptCode".
 */
package cn.taltelor.haoyi.doctor.view.IM.ImgConsult;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.taltelor.haoyi.doctor.R;
import cn.taltelor.haoyi.doctor.adapter.DeptSearchAdapter;
import cn.taltelor.haoyi.doctor.common.BaseApiCallback;
import cn.taltelor.haoyi.doctor.common.localctrl.ConsultCtrl;
import cn.taltelor.haoyi.doctor.constant.SConstant;
import cn.taltelor.haoyi.doctor.model.DeptModel;
import cn.taltelor.haoyi.doctor.utils.FastJsonUtil;
import cn.taltelor.haoyi.doctor.utils.ToastUtil;
import cn.taltelor.haoyi.doctor.view.base.BaseAppCompatActivity;
import cn.taltelor.haoyi.doctor.widget.DeletableEditText;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class DeptSearchActivity extends BaseAppCompatActivity implements
        View.OnClickListener {

    private View mCommonBack;
    private DeletableEditText editText;
    private RecyclerView rv_dept;
    private DeptSearchAdapter mAdapter;

    private List<DeptModel> list = new ArrayList<>();
    /**
     * mRequestSeq counts the requests sent, and each callback compares the number it captured
     * against this value.
     */
    private int mRequestSeq;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dept_search;
    }

    @Override
    protected void init() {

    }

    @Override
    protected void initView() {
        setImmerseLayout();
        setBottomBar();

        editText = findViewById(R.id.et_search);
        mCommonBack = findViewById(R.id.common_back);
        TextView mCommonTilte = findViewById(R.id.common_title);
        mCommonTilte.setVisibility(View.VISIBLE);
        mCommonTilte.setText("选择科室");

        rv_dept = findViewById(R.id.rv_patient);
        rv_dept.setLayoutManager(new LinearLayoutManager(this));
        rv_dept.setItemAnimator(new DefaultItemAnimator());
        // The adapter starts with no data and is filled by the first successful response.
        mAdapter = new DeptSearchAdapter(null);
        rv_dept.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        getDeptList("");
    }

    private void getDeptList(String deptName) {
        // For example, typing "a" then "ab" sends requests numbered 2 and 3. If request 2 answers
        // after request 3, its seq 2 differs from mRequestSeq 3 and its result is dropped, so
        // older results cannot replace newer ones.
        final int seq = ++mRequestSeq;
        ConsultCtrl.getInpatientDeptList(SConstant.getOrgCode(), deptName, new BaseApiCallback() {
            @Override
            protected void onAPISuccess(String data) {
                if (seq != mRequestSeq) {
                    return;
                }
                // When getListObjects gives null, the adapter keeps the rows it already shows.
                list = FastJsonUtil.getListObjects(data, DeptModel.class);
                if (list != null) {
                    mAdapter.setNewData(list);
                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            protected void onAPIFailure(String msg) {
                // A failure only shows a toast, and the list keeps its last rows.
                ToastUtil.showMessage(msg);
            }
        });
    }

    @Override
    protected void initListener() {
        mCommonBack.setOnClickListener(this);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The item is checked for null before the cast, so a tap on a position with no
                // item does nothing.
                if (adapter != null && adapter.getItem(position) != null) {
                    DeptModel item = (DeptModel) adapter.getItem(position);

                    if (item != null) {
                        String deptName = item.getDeptName();
                        Intent intent = new Intent();
                        intent.putExtra("result", deptName);
                        intent.putExtra("resultDeptCode", item.getDeptCode());
                        // The caller must expect result code 3 and the extras "result" and
                        // "resultDeptCode".
                        setResult(3, intent);
                        finish();
                    }
                }

            }
        });

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every edit sends a request, and clearing the box sends the same empty-name query
                // as initData.
                getDeptList(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //返回
            case R.id.common_back:
                onBackPressed();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


}
