/*
 * Shows the result of one skin test category, chosen by a DATA_TYPE argument. onCreateView reads
 * the type, binds the views in initView, and init reads that type's score from the shared test
 * result. A score of -1 shows a prompt to take the test; any other score shows the result name,
 * its schemes and possibly an ad strip. The schemes appear either as one text block or as one
 * inflated item each. Ads are requested asynchronously from SalesManager and added as tappable
 * image items. The retest and go-test buttons both relaunch testing for the same type and finish
 * the host activity.
 */
package com.jalsalia.vsmei.mine.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.synerel.sdk.customui.widget.FrescoImageUtil;
import com.jalsalia.vsmei.R;
import com.jalsalia.vsmei.base.constants.APIConfig;
import com.jalsalia.vsmei.base.manager.AdDispatchManager;
import com.jalsalia.vsmei.base.utils.StringUtil;
import com.jalsalia.vsmei.mine.manager.SkinTestManager;
import com.jalsalia.vsmei.mine.model.model.SkinTestQuesModel;
import com.jalsalia.vsmei.sale.manager.SalesManager;
import com.jalsalia.vsmei.sale.model.SalesADDataItem;
import com.jalsalia.vsmei.sale.model.response.ADDataResult;

import java.util.List;

public class SkinTestResultFragment extends Fragment implements View.OnClickListener {
    private View convertView;
    private Button goTestBtn;
    private Button reTestBtn;
    private TextView test_result_name;
    private TextView singleText;
    private TextView undoTips;

    private LinearLayout multiSchemeScrollLinear;
    private View testResultLayout;

    private SkinTestQuesModel.TestResultEntity testResultEntity;
    private SkinTestManager.DATA_TYPE dataType;
    /**
     * -1 is the not-tested marker that init checks after copying in the stored score.
     */
    private float currentScore = -1;
    private View multiScroll;
    private SkinTestQuesModel model;

    private View adView;
    private LinearLayout adScrollLinear;

    private View goTestTips;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        convertView = inflater.inflate(R.layout.skin_test_result_fragment, null);

        // This reads getArguments() directly, so the fragment must be created with arguments; the
        // value is fetched once to test it and again to cast it.
        if (getArguments().getSerializable(SkinTestManager.TESTING_PAGE_EXCHANGE_KEY) != null) {
            dataType = (SkinTestManager.DATA_TYPE) getArguments().getSerializable(SkinTestManager.TESTING_PAGE_EXCHANGE_KEY);
        }

        if (dataType == null) {
        }

        model = SkinTestManager.getInstance().getTestData(dataType);

        if (model == null) {
        }

        // initView must run before init, because init and its helpers write to the views that
        // initView looks up.
        initView();

        init();

        return convertView;
    }

    private void initView() {
        goTestBtn = (Button) convertView.findViewById(R.id.undo_gotest_btn);
        goTestBtn.setOnClickListener(this);
        reTestBtn = (Button) convertView.findViewById(R.id.retest_btn);
        reTestBtn.setOnClickListener(this);
        test_result_name = (TextView) convertView.findViewById(R.id.test_result_name);
        testResultLayout = convertView.findViewById(R.id.skin_test_result_layout);
        multiScroll = convertView.findViewById(R.id.multi_scheme_scroll);
        singleText = (TextView) convertView.findViewById(R.id.single_scheme);

        // 未完成相关
        undoTips = (TextView) convertView.findViewById(R.id.skintest_undo_tips);
        goTestTips = convertView.findViewById(R.id.updo_tips);

        multiSchemeScrollLinear = (LinearLayout) convertView.findViewById(R.id.multi_scheme_scroll_linear);

        adScrollLinear = (LinearLayout) convertView.findViewById(R.id.skintest_ad_scroll_linear);
        adView = convertView.findViewById(R.id.skintest_ad_layout);
    }

    /**
     * dataType picks which of the four scores on the shared TestResult to read. Any other type
     * returns at once and leaves the inflated layout as it is.
     */
    private void init() {
        SkinTestManager.TestResult result = SkinTestManager.getInstance().getTestResult();
        switch (dataType) {
            case TYPE_OILY:
                currentScore = result.type_oily_score;
                break;
            case TYPE_COMPACTNESS:
                currentScore = result.type_compactness_score;
                break;
            case TYPE_PIGMENT:
                currentScore = result.type_pigment_score;
                break;
            case TYPE_SENSIBILITY:
                currentScore = result.type_sensibility_score;
                break;
            default:
                return;
        }
        // For example, a stored oily score of -1 leads to the go-test prompt, while any other
        // value, such as 0, looks up and shows a result.
        if (currentScore == -1) {
            // 未测试
            showGoTestTips();
        } else {
            // 显示结果
            testResultEntity = SkinTestManager.getInstance().getResultByScore(dataType, currentScore);
            setupView();
        }
    }

    /**
     * Replaces the result layout with the prompt layout and picks the prompt text for the four
     * known types; for any other type the text stays as inflated.
     */
    private void showGoTestTips() {
        goTestTips.setVisibility(View.VISIBLE);
        testResultLayout.setVisibility(View.GONE);
        switch (dataType) {
            case TYPE_OILY:
                undoTips.setText(R.string.skintest_oily_tips);
                break;
            case TYPE_COMPACTNESS:
                undoTips.setText(R.string.skintest_compactness_tips);
                break;
            case TYPE_PIGMENT:
                undoTips.setText(R.string.skintest_pigment_tips);
                break;
            case TYPE_SENSIBILITY:
                undoTips.setText(R.string.skintest_sensibility_tips);
                break;
            default:
                break;
        }
    }

    private void setupView() {
        goTestTips.setVisibility(View.GONE);
        testResultLayout.setVisibility(View.VISIBLE);
        test_result_name.setText(SkinTestManager.getInstance().getResultName(dataType, currentScore));

        // These params are changed in either branch below and applied only at the end, after the
        // ad decision.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) reTestBtn.getLayoutParams();

        // 若方案有多个
        if (testResultEntity.getResult_scheme() != null && testResultEntity.getResult_scheme().size() > 1) {
            singleText.setVisibility(View.GONE);
            multiSchemeScrollLinear.setVisibility(View.VISIBLE);
            setupScrollView();
            params.topMargin = 0;
        } else {
            singleText.setVisibility(View.VISIBLE);
            multiSchemeScrollLinear.setVisibility(View.GONE);
            singleText.setText(testResultEntity.getResult_scheme().get(0).getScheme_content());
            params.topMargin = getResources().getDimensionPixelOffset(R.dimen.dp_15) * 2;
        }

        // Ads are tried only when the entity asks for a recommendation list and has a non-empty
        // zone id. Even then, showAdView may hide the strip later if the request fails or returns
        // nothing.
        if(testResultEntity.isNeed_recommend_list() && !StringUtil.isEmpty(testResultEntity.getZone_id())){
            // 需要显示广告
            showAdView();
        }else{
            // 不显示广告
            hideAdView();
        }

        reTestBtn.setLayoutParams(params);
    }

    @Override
    public void onClick(View v) {
        // Both buttons do the same thing: they start testing for the current type and finish the
        // host activity, so this result screen is not left underneath the test.
        switch (v.getId()) {
            case R.id.retest_btn:
                SkinTestManager.getInstance().goTestingActivity(getActivity(), dataType);
                getActivity().finish();
                break;

            case R.id.undo_gotest_btn:
                SkinTestManager.getInstance().goTestingActivity(getActivity(), dataType);
                getActivity().finish();
                break;

            default:
                break;
        }
    }

    private void setupScrollView() {

        // Queries the scheme list again for the current type and score. A null or empty list
        // leaves the container untouched, and removeAllViews keeps a repeated call from stacking
        // items twice.
        List<SkinTestQuesModel.TestResultEntity.ResultSchemeEntity> schemeList = SkinTestManager.getInstance()
                .getResultByScore(dataType, currentScore).getResult_scheme();
        if (schemeList != null && schemeList.size() != 0) {
            multiSchemeScrollLinear.removeAllViews();
            for (SkinTestQuesModel.TestResultEntity.ResultSchemeEntity entity : schemeList) {
                fillItemView(entity);
            }
        }
    }

    private void fillItemView(SkinTestQuesModel.TestResultEntity.ResultSchemeEntity entity) {
        View itemView = LayoutInflater.from(getActivity()).inflate(R.layout.test_result_scheme_item, null);
        TextView item = (TextView) itemView.findViewById(R.id.test_result_scheme_title);
        TextView content = (TextView) itemView.findViewById(R.id.test_result_scheme_content);

        // An empty title hides the title view. Empty content leaves the content view as it was
        // inflated.
        if (!StringUtil.isEmpty(entity.getScheme_title())) {
            item.setText(entity.getScheme_title());
        } else {
            item.setVisibility(View.GONE);
        }

        if (!StringUtil.isEmpty(entity.getScheme_content())) {
            content.setText(entity.getScheme_content());
        }

        multiSchemeScrollLinear.addView(itemView);
    }

    private void showAdView() {

        final String zoneId;


        // When APIConfig.isAdTestId is set, fixed zone ids replace the entity's zone id. The
        // sensitivity and oily types each get their own id; the other two types get null, which
        // falls through to hideAdView.
        if (APIConfig.isAdTestId) {

            if (dataType == SkinTestManager.DATA_TYPE.TYPE_SENSIBILITY) {
                zoneId = "1023";
            } else if (dataType == SkinTestManager.DATA_TYPE.TYPE_OILY) {
                zoneId = "1024";
            } else {
                zoneId = null;
            }
        } else {
            zoneId = testResultEntity.getZone_id();
        }


        if (!StringUtil.isEmpty(zoneId)) {
            // The result arrives later through the callback. Only a non-null result whose data
            // list is non-empty adds items; every other outcome (a null object, null or empty
            // data, or a failure) hides the strip.
            SalesManager.getInstance().requestADData(zoneId, new SalesManager.SalesRequestResultCallBack() {
                @Override
                public void requestSuccess(Object object) {
                    if (object != null) {
                        ADDataResult dataResult = (ADDataResult) object;
                        if (dataResult.data != null && dataResult.data.size() > 0) {
                            createAdItem(dataResult.data);
                            return;
                        }
                    }

                    hideAdView();

                }

                @Override
                public void requestFailed(Object object) {
                    hideAdView();
                }
            });
        } else {
            hideAdView();
        }
    }

    private void hideAdView() {
        adView.setVisibility(View.GONE);
    }

    /**
     * The strip becomes visible only once there is data to show, and clearing it first stops a
     * repeated call from appending a second copy of the items.
     */
    private void createAdItem(List<SalesADDataItem> datas) {
        adView.setVisibility(View.VISIBLE);
        adScrollLinear.removeAllViews();
        for (SalesADDataItem data : datas) {
            fillAdItem(data);
        }
    }

    /**
     * Each item loads data.filename as a network image into its icon, and a tap hands the same
     * item, along with the host activity, to AdDispatchManager.
     */
    private void fillAdItem(final SalesADDataItem data) {
        View itemView = LayoutInflater.from(getActivity()).inflate(R.layout.skintest_ad_item, null);
        SimpleDraweeView iconImg = (SimpleDraweeView) itemView.findViewById(R.id.skintest_ad_item_icon);
        FrescoImageUtil.displayImgFromNetwork(iconImg, data.filename);
        adScrollLinear.addView(itemView);

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdDispatchManager.dispatchAd(getActivity(), data);
            }
        });
    }

}
