/*
 * Holds the state behind the skin tests. Four question sets are read from JSON assets once, when
 * the singleton is made, and per-user scores are kept in shared preferences. A seven-step
 * questionnaire's answers end in a skin type and a goods-suggestion parameter. Score lookups map a
 * score to the first result entry whose range holds it, and -1 stands for a type with no saved
 * score. Navigation helpers open the testing, result, list, done and questionnaire screens, with
 * the testing screen gated behind login. The seven-step state lives in the singleton, so
 * showFragment, addSelectPos and setRecommendPara must come before goDonePage, and clearData or
 * testAgain resets it for the next run.
 */
package com.jalsalia.vsmei.mine.manager;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.app.Activity;
import android.util.SparseIntArray;

import com.synerel.sdk.base.BaseApplication;
import com.synerel.sdk.base.utils.NumberUtils;
import com.synerel.sdk.base.utils.StringUtils;
import com.synerel.sdk.customui.dialog.CustomDialogBuilder;
import com.synerel.sdk.session.Session;
import com.synerel.sdk.session.common.utils.UserEntityKeeper;
import com.synerel.sdk.session.control.callback.SessionCallback;
import com.synerel.sdk.session.model.entity.UserEntity;
import com.synerel.sdk.warehouse.util.StringHelper;
import com.jalsalia.vsmei.R;
import com.jalsalia.vsmei.base.BeautyApplication;
import com.jalsalia.vsmei.base.utils.JsonUtils;
import com.jalsalia.vsmei.base.utils.SharePreferencesUtil;
import com.jalsalia.vsmei.base.utils.StringUtil;
import com.jalsalia.vsmei.base.utils.Utils;
import com.jalsalia.vsmei.mine.activity.SkinTestActivity;
import com.jalsalia.vsmei.mine.activity.SkinTestDoneActivity;
import com.jalsalia.vsmei.mine.activity.SkinTestListActivity;
import com.jalsalia.vsmei.mine.activity.SkinTestResultActivity;
import com.jalsalia.vsmei.mine.activity.SkinTestingActivity;
import com.jalsalia.vsmei.mine.fragment.SkinTestFragmentStep1;
import com.jalsalia.vsmei.mine.fragment.SkinTestFragmentStep2;
import com.jalsalia.vsmei.mine.fragment.SkinTestFragmentStep3;
import com.jalsalia.vsmei.mine.fragment.SkinTestFragmentStep4;
import com.jalsalia.vsmei.mine.fragment.SkinTestFragmentStep5;
import com.jalsalia.vsmei.mine.fragment.SkinTestFragmentStep6;
import com.jalsalia.vsmei.mine.fragment.SkinTestFragmentStep7;
import com.jalsalia.vsmei.mine.model.model.SkinTestQuesModel;
import com.jalsalia.vsmei.mine.model.model.SkinTestQuesModel.TestResultEntity;
import com.jalsalia.vsmei.mine.model.request.SkinRecmdParam;

import java.io.IOException;
import java.io.InputStream;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

public class SkinTestManager {

    /**
     * Intent extra key under which the testing and result screens receive their DATA_TYPE.
     */
    public static String TESTING_PAGE_EXCHANGE_KEY = "testing_exchange_key";

    private static SkinTestManager manager;

	/**
	 * One value per question set; each has its own asset file, model and preference key.
	 */
	public static enum DATA_TYPE {
        TYPE_OILY, TYPE_SENSIBILITY, TYPE_COMPACTNESS, TYPE_PIGMENT
    }

	/**
	 * Static, yet set in the private constructor, so they exist only once getInstance has run; a
	 * model whose asset could not be read stays null.
	 */
	private static SkinTestQuesModel oilyModel;
    private static SkinTestQuesModel sensibilityModel;
    private static SkinTestQuesModel compactnessModel;
    private static SkinTestQuesModel pigmentModel;
    
    private static String SKINTEST_USERID = "skintest_userid";

    /**
     * The step of the seven-step test (SkinTestActivity) now shown, 1 to 7; 0 before it starts.
     */
    public int currentIndex = 0;

    /**
     * The option chosen in each single-choice step (1 to 6), keyed by step.
     */
    private SparseIntArray mSelectPos = new SparseIntArray();

    /**
     * The problems chosen in step 7, in the order they were picked.
     */
    private LinkedList<Integer> mRecommendPara = new LinkedList<Integer>();

    /**
     * Worked out by goDonePage for the done page: the headline and the detail of the result, and
     * the parameter of its goods suggestion.
     */
    private String[] mSkinResult;
    private SkinRecmdParam mSkinPara;
    
    /**
     * Lazily creates the singleton; the first call also reads and parses all four asset files on
     * the calling thread.
     */
    public static SkinTestManager getInstance() {
       
    	if (manager == null) {
          
    		manager = new SkinTestManager();
        }
        return manager;
    }

    private SkinTestManager() {

    	oilyModel = loadTestData(DATA_TYPE.TYPE_OILY);
    	sensibilityModel = loadTestData(DATA_TYPE.TYPE_SENSIBILITY);
    	compactnessModel = loadTestData(DATA_TYPE.TYPE_COMPACTNESS);
    	pigmentModel = loadTestData(DATA_TYPE.TYPE_PIGMENT);
    }
    
    public boolean isNewTest() {
    	

    	return true;
    }

    /**
     * Returns the model loaded at construction, or null if reading its asset failed.
     */
    public SkinTestQuesModel getTestData(DATA_TYPE type) {

        SkinTestQuesModel data = null;

        switch (type) {
			case TYPE_OILY:
				data = SkinTestManager.oilyModel;
				break;
			case TYPE_SENSIBILITY:
				data = sensibilityModel;
				break;
			case TYPE_COMPACTNESS:
				data = compactnessModel;
				break;
			case TYPE_PIGMENT:
				data = pigmentModel;
				break;
			default:
				break;
        }

        return data;
    }

    /**
     * Reads the whole asset for the type into a string and parses it into a SkinTestQuesModel. An
     * IOException is printed and gives null, and the stream is closed whenever it was opened.
     */
    private SkinTestQuesModel loadTestData(DATA_TYPE type) {

        String json_file = null;

        switch (type) {
			case TYPE_OILY:
				json_file = "skintest_oily.json";
				break;
			case TYPE_SENSIBILITY:
				json_file = "skintest_sensibility.json";
				break;
			case TYPE_COMPACTNESS:
				json_file = "skintest_compactness.json";
				break;
			case TYPE_PIGMENT:
				json_file = "skintest_pigment.json";
				break;
			default:
				break;
        }

    	SkinTestQuesModel data = null;
    	if(!StringUtils.isEmpty(json_file)){
    		
            InputStream open_stream = null;
            String test_data = null;
            try {

                open_stream = BaseApplication.getAppContext().getAssets()
                        .open(json_file);
                test_data = StringHelper.inputStream2String(open_stream);

                data = (SkinTestQuesModel) JsonUtils.parseJson2Obj(test_data,
                        SkinTestQuesModel.class);

            } catch (IOException e) {
                e.printStackTrace();
            } finally {

                if (!Utils.isNull(open_stream)) {
                    try {
                        open_stream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }	
    		
    	}
        



        return data;
    }
    
    
    
    /**
     * A score of exactly -1 means no saved result and shows the question set's own image; any
     * other score shows the image of the result range holding it. readTestResult's default "-1"
     * formats to "-1.0" and parses back to -1.0f, so it hits the first branch. getIdentifier
     * returns 0 when no drawable has that name.
     */
    public int getDrawable(Context context, DATA_TYPE type, float score){
    	
    	int drawable_res = 0;
    	if(score == -1){
    		
    		SkinTestQuesModel model = getTestData(type);
    		drawable_res = context.getResources().getIdentifier(model.getImage(), "drawable", BeautyApplication.getBeautyApplication().getPackageName());
    	}else{
    		
    		TestResultEntity result = getResultByScore(type, score);
    		drawable_res = context.getResources().getIdentifier(result.getImage(), "drawable", BeautyApplication.getBeautyApplication().getPackageName());
    	}
    	return drawable_res;
    }
    
    /**
     * A logged-in user goes straight to the testing screen; otherwise a dialog offers login first.
     */
    public void goTestingActivity(final Context ctx, final DATA_TYPE data_type) {

    	if(Session.isLogin()){
    		
    		goTestingPage(ctx, data_type);
    	}else{
    		
    		showLoginTipsDialog(ctx, data_type);
    	}
    }

    private void showLoginTipsDialog(final Context ctx,
			final DATA_TYPE data_type) {
    	
		CustomDialogBuilder dialog = new CustomDialogBuilder(ctx);
		dialog.text("为了更好推荐适合你的资讯，请先登录哦");

		dialog.leftBtn("再看看", null)
				.rightBtn("去登录", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialogInterface, int which) {
						
						Session.startNormalLogin(ctx, new SessionCallback() {

							@Override
							public void callback(UserEntity userEntity) {
								
								// Login is checked again here, so a closed or failed login leaves
								// the user where they were.
								if(Session.isLogin()){
									
									goTestingPage(ctx, data_type);
								}
								
							}
						});
					}
				}).build().show();
	}

	private void goTestingPage(Context ctx, DATA_TYPE data_type) {
		
		Intent intent = new Intent(ctx, SkinTestingActivity.class);
    	// The DATA_TYPE travels as a Serializable extra, which every enum is.
    	intent.putExtra(TESTING_PAGE_EXCHANGE_KEY, data_type);
		ctx.startActivity(intent);
	}
    
    public void goTestResultActivity(Context ctx, DATA_TYPE data_type){
    	
    	Intent intent = new Intent(ctx, SkinTestResultActivity.class);
    	intent.putExtra(TESTING_PAGE_EXCHANGE_KEY, data_type);
		ctx.startActivity(intent);
    }
    
    public void goTestListPage(Context ctx, int cp_from) {
        Intent intent = new Intent(ctx, SkinTestListActivity.class);
        // cp_from is passed through unchanged for the list screen to read.
        intent.putExtra("cp_from", cp_from);
        ctx.startActivity(intent);
    }
    
    
	/**
	 * The key is user id, underscore, lowercased type name: user 42 and TYPE_OILY give
	 * "42_type_oily". Nothing is saved when logged out or when the id is empty.
	 */
	public void saveTestResult(DATA_TYPE dataType, float score) {
		
		if(!StringUtil.isEmpty(getUserId())){
			
			SharePreferencesUtil.saveString(getUserId()+"_"+dataType.toString().toLowerCase(), String.valueOf(score));
		}
		
    }
	
	public float readTestResult(DATA_TYPE dataType) {
		
		// Uses the same key as saveTestResult. When logged out the id is null and the key starts
		// with "null", which saveTestResult never writes, so -1 comes back.
		String result = SharePreferencesUtil.getString(getUserId()+"_"+dataType.toString().toLowerCase(), "-1");
		
		// Rounds to one decimal with a '.' separator whatever the device locale, so the string
		// parses back: 7.86 becomes "7.9", then 7.9f.
		DecimalFormat df = new DecimalFormat("0.0", new DecimalFormatSymbols(Locale.US));
		return NumberUtils.getFloat(df.format(NumberUtils.getFloat(result)));

	}
	
	/**
	 * Shows the step the test stands at, the first one for a new test.
	 */
	public void startShow(FragmentManager fm) {
		// currentIndex lives in the singleton, so a recreated test screen resumes at the step last
		// shown.
		showFragment(fm, currentIndex < 1 ? 1 : currentIndex);
	}

	/**
	 * Replaces the page of the seven-step test with that of the given step (1 to 7); any other
	 * step is ignored.
	 */
	public void showFragment(FragmentManager fm, int step) {
		Fragment fragment;
		switch (step) {
			case 1:
				fragment = new SkinTestFragmentStep1();
				break;
			case 2:
				fragment = new SkinTestFragmentStep2();
				break;
			case 3:
				fragment = new SkinTestFragmentStep3();
				break;
			case 4:
				fragment = new SkinTestFragmentStep4();
				break;
			case 5:
				fragment = new SkinTestFragmentStep5();
				break;
			case 6:
				fragment = new SkinTestFragmentStep6();
				break;
			case 7:
				fragment = new SkinTestFragmentStep7();
				break;
			default:
				return;
		}
		// replace drops the previous step's page; commitAllowingStateLoss lets the switch happen
		// even after the activity has saved its state, at the cost of the change being missing
		// from that saved state.
		fm.beginTransaction().replace(R.id.skintest_content, fragment, "skintest_step" + step)
				.commitAllowingStateLoss();
		// Updated only after a valid step, so an out-of-range call leaves the current step alone.
		currentIndex = step;
	}

	/**
	 * Records the option chosen in a single-choice step; a later choice for the same step wins.
	 */
	public void addSelectPos(int step, int pos) {
		mSelectPos.put(step, pos);
	}

	public void setRecommendPara(LinkedList<Integer> para) {
		// Copies the list, so later changes to the caller's list do not alter the stored problems;
		// a null list throws NullPointerException.
		mRecommendPara = new LinkedList<Integer>(para);
	}

	/**
	 * Forgets the answers of the seven-step test, so the next one starts at step 1. The result of
	 * a finished test stays for its done page.
	 */
	public void clearData() {
		currentIndex = 0;
		mSelectPos.clear();
		mRecommendPara.clear();
	}

	/**
	 * Works out the result of the answers, opens the done page and closes the test.
	 */
	public void goDonePage(FragmentActivity activity) {
		// Must run before any clearData, since evaluateSkin and getSkinType read mSelectPos and
		// mRecommendPara.
		mSkinResult = evaluateSkin();
		mSkinPara = new SkinRecmdParam();
		// categoryId is the skin type plus one: dry (0) gives "1", oily (3) gives "4".
		mSkinPara.categoryId = String.valueOf(getSkinType() + 1);
		activity.startActivity(new Intent(activity, SkinTestDoneActivity.class));
		activity.finish();
	}

	/**
	 * [0] the headline, [1] the detail of the last finished test; null before one is finished.
	 */
	public String[] getSkinResult() {
		return mSkinResult;
	}

	/**
	 * The goods suggestion for the skin type of the last finished test.
	 */
	public SkinRecmdParam getSkinPara() {
		return mSkinPara;
	}

	/**
	 * Starts the seven-step test from step 1 and closes the given page.
	 */
	public void testAgain(Activity activity) {
		// Clears first so that startShow finds currentIndex 0 and shows step 1.
		clearData();
		activity.startActivity(new Intent(activity, SkinTestActivity.class));
		activity.finish();
	}

	/**
	 * The skin type from the oil (step 5) and pore (step 4) answers: 0 dry, 1 normal, 2
	 * combination (balanced oil with pores in the T zone), 3 oily.
	 */
	private int getSkinType() {
		// An unanswered step 5 counts as option 1, and an unanswered step 4 as -1. Traces: step 5
		// = 0 gives 0; step 5 = 2 gives 3; step 5 = 1 with step 4 = 1 gives 2; step 5 = 1 with
		// step 4 = 0 gives 1. Any step 5 value other than 0 or 2 takes the default branch.
		switch (mSelectPos.get(5, 1)) {
			case 0:
				return 0;
			case 2:
				return 3;
			default:
				return mSelectPos.get(4, -1) == 1 ? 2 : 1;
		}
	}

	/**
	 * Headline: the skin type, "敏感" before it when step 2 says often allergic. Detail: the
	 * problems of step 7, in the order chosen.
	 */
	private String[] evaluateSkin() {
		String[] types = {"干性", "中性", "混合性", "油性"};
		// Example: step 2 = 0 and step 5 = 2 give "你是敏感油性肌肤"; with step 2 unanswered, the "敏感"
		// part is left out.
		String headline = "你是" + (mSelectPos.get(2, -1) == 0 ? "敏感" : "") + types[getSkinType()] + "肌肤";
		// Each stored problem is an index into this array and must be within its range; with no
		// problems chosen, the detail is the bare prefix.
		String[] needs = BaseApplication.getAppContext().getResources().getStringArray(R.array.skintest_step7_titles);
		StringBuilder detail = new StringBuilder("最需要解决：");
		for (int i = 0; i < mRecommendPara.size(); i++) {
			if (i > 0) {
				detail.append("、");
			}
			detail.append(needs[mRecommendPara.get(i)]);
		}
		return new String[]{headline, detail.toString()};
	}

	/**
	 * When logged out every score stays -1; when logged in each is the saved score rounded to one
	 * decimal, or -1 if none was saved.
	 */
	public TestResult getTestResult(){
		
		TestResult testResult = null;
		if(Session.isLogin()){
			
			testResult = new TestResult();
			testResult.type_oily_score = readTestResult(DATA_TYPE.TYPE_OILY);
			testResult.type_compactness_score = readTestResult(DATA_TYPE.TYPE_COMPACTNESS);
			testResult.type_sensibility_score = readTestResult(DATA_TYPE.TYPE_SENSIBILITY);
			testResult.type_pigment_score = readTestResult(DATA_TYPE.TYPE_PIGMENT);
		}else{
			
			testResult = new TestResult();
		}
		
		return testResult;
	}
	
	public void loginUserChange(){

	}
	/**
	 * Null when logged out, which saveTestResult uses to skip saving.
	 */
	private String getUserId(){
		return  Session.isLogin() ? UserEntityKeeper.readAccessToken().getUserId():null;
	}

	/**
	 * -1 in a field marks a type with no saved score, matching readTestResult's default and
	 * getDrawable's check.
	 */
	public class TestResult{
		
		public float type_oily_score = -1f;
		public float type_compactness_score = -1f;
		public float type_pigment_score = -1f;
		public float type_sensibility_score = -1f;
	}

	/**
	 * Entries are tried in list order and the first whose range (start - 1, end] holds the score
	 * wins. With start 5 and end 8, 4.5 and 8 match but 4 and 8.1 do not. No match, or no list,
	 * gives null.
	 */
	public String getResultName(DATA_TYPE dataType, float score) {
		
		List<TestResultEntity> result = getResultList(dataType);
		
		if(result != null){
    		
    		for(TestResultEntity entity : result){
    			
    			if(entity.getStart_scroe()-1 < score && entity.getEnd_score() >= score){
    				
                    return entity.getResult_name();
    			}
    		}
    	}
		
		return null;
	}
	
	/**
	 * Same range test and order as getResultName, returning the whole entry, or null when none
	 * matches.
	 */
	public TestResultEntity getResultByScore(DATA_TYPE dataType, float score) {
		
		List<TestResultEntity> result = getResultList(dataType);
		
		if(result != null){
    		
    		for(TestResultEntity entity : result){
    			
    			if(entity.getStart_scroe()-1 < score && entity.getEnd_score() >= score){
    				
                    return entity;
    			}
    		}
    	}
		
		return null;
	}

	/**
	 * Same lookup again, returning the matching entry's tips.
	 */
	public String getResultTips(DATA_TYPE dataType, float score) {
		
		List<TestResultEntity> result = getResultList(dataType);
		
		if(result != null){
    		
    		for(TestResultEntity entity : result){
    			
    			if(entity.getStart_scroe()-1 < score && entity.getEnd_score() >= score){
    				
                    return entity.getTips();
    			}
    		}
    	}
		return null;
	}

	/**
	 * The switch covers every DATA_TYPE, so the result is whatever the loaded model holds as its
	 * result list.
	 */
	private List<TestResultEntity> getResultList(DATA_TYPE dataType) {
		
		List<TestResultEntity> data = null;
		switch (dataType){
			case TYPE_OILY:
				data = oilyModel.getTest_result();
				break;
			case TYPE_SENSIBILITY:
				data = sensibilityModel.getTest_result();
				break;
			case TYPE_COMPACTNESS:
				data = compactnessModel.getTest_result();
				break;
			case TYPE_PIGMENT:
				data = pigmentModel.getTest_result();
				break;
		}
		return data;
	}
}
