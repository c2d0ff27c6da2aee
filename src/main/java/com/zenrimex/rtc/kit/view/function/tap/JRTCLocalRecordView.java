/*
 * Builds a local-recording button that toggles between two values held in mCurrentState: 2 means
 * ready to start, and 3 means recording with an end-record float view shown. A tap in state 2
 * starts recording to mRecordPath, or to a generated mp4 path named by time; success moves to
 * state 3 and failure shows a toast. A tap in state 3 runs quickEndRecordClick. That method asks
 * for confirmation, and once the engine stops recording it removes the float view and returns to
 * state 2. bind re-syncs the button with the engine, so a recording already running is shown when
 * the view is bound.
 */
package com.zenrimex.rtc.kit.view.function.tap;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenrimex.rtc.JRTCLog;
import com.zenrimex.rtc.JRTCLogParam;
import com.zenrimex.rtc.JRTCRecordLocalParam;
import com.zenrimex.rtc.kit.IJRTCCommonEngineCallback;
import com.zenrimex.rtc.kit.JRTCCommonEngine;
import com.zenrimex.rtc.kit.R;
import com.zenrimex.rtc.kit.model.JRTCConfigCore;
import com.zenrimex.rtc.kit.model.config.JRTCTapViewModel;
import com.zenrimex.rtc.kit.util.JRTCClickProxy;
import com.zenrimex.rtc.kit.util.JRTCScreenUtil;
import com.zenrimex.rtc.kit.view.base.JRTCRelativeLayout;
import com.zenrimex.rtc.kit.view.dialog.DialogHelper;
import com.zenrimex.rtc.kit.view.function.floatview.JRTCEndRecordFloatManager;
import com.zenrimex.rtc.kit.view.toast.JRTCToastManager;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 音视频-本地录制按钮
 */
public class JRTCLocalRecordView<T extends JRTCCommonEngine<F>, F extends IJRTCCommonEngineCallback>
        extends JRTCRelativeLayout<T, F> implements View.OnClickListener {

    private static final String TAG = JRTCLocalRecordView.class.getSimpleName();
    private LinearLayout mRoundBgView;
    private TextView mTvView;
    private ImageView mImgView;
    private LinearLayout mWholeView;
    /**
     * Set to 2 by initView and by initState when idle, and to 3 by showEndLocalRecordFloatView.
     * onClick ignores any other value.
     */
    private int mCurrentState;
    private GradientDrawable mViewGround;
    /**
     * Non-null only from showing the end-record float view until a confirmed stop. The stop path
     * checks it before calling the engine.
     */
    private JRTCEndRecordFloatManager mEndRecordFloatManager;
    private JRTCTapViewModel mTapViewModel;

    /**
     * Output path chosen by the caller; null or empty falls back to getRecordFilePath.
     */
    private String mRecordPath;


    public JRTCLocalRecordView(Context context) {
        super(context);
    }

    public JRTCLocalRecordView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public JRTCLocalRecordView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * Read only when a recording starts, so a change during a recording affects only the next one.
     */
    public void setRecordPath(String path) {
        this.mRecordPath = path;
    }

    @Override
    public void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.kit_function_layout, this, true);
        mImgView = findViewById(R.id.img_view);
        mTvView = findViewById(R.id.tv_view);
        mRoundBgView = findViewById(R.id.view_round_bg);
        mWholeView = findViewById(R.id.whole_view);
        mTapViewModel = JRTCConfigCore.getInstance().localRecordModel;
        mTvView.setTextColor(Color.parseColor(mTapViewModel.getText().getNormalColor()));
        mTvView.setText(getContext().getString(R.string.kit_local_record));
        ViewGroup.LayoutParams params = mWholeView.getLayoutParams();
        params.width = JRTCScreenUtil.dp2px(getContext(), mTapViewModel.getWidth());
        params.height = JRTCScreenUtil.dp2px(getContext(), mTapViewModel.getHeight());
        mWholeView.setLayoutParams(params);
        ViewGroup.LayoutParams layoutParams = mImgView.getLayoutParams();
        layoutParams.width = JRTCScreenUtil.dp2px(getContext(), mTapViewModel.getImage().getWidth());
        layoutParams.height = JRTCScreenUtil.dp2px(getContext(), mTapViewModel.getImage().getWidth());
        mImgView.setLayoutParams(layoutParams);
        mImgView.setImageResource(R.mipmap.kit_icon_record_open);
        mViewGround = (GradientDrawable) mRoundBgView.getBackground().mutate();
        mViewGround.setColor(Color.parseColor(mTapViewModel.getCircleBackground().getNormalColor()));
        mViewGround.setSize(JRTCScreenUtil.dp2px(getContext(), mTapViewModel.getCircleBackground().getWidth()),
                JRTCScreenUtil.dp2px(getContext(), mTapViewModel.getCircleBackground().getWidth()));
        mRoundBgView.setBackground(mViewGround);
        mWholeView.setOnClickListener(new JRTCClickProxy(getContext(), this));
        // Starts idle; bind corrects this if the engine is already recording.
        mCurrentState = 2;
    }

    /**
     * Does nothing when no engine is bound. Otherwise it either restores the recording visuals, or
     * resets every idle visual and makes the button clickable again.
     */
    private void initState() {
        if (mEngine != null) {
            if (mEngine.isLocalRecording()) {
                showEndLocalRecordFloatView();
            } else {
                mWholeView.setClickable(true);
                mTvView.setText(getContext().getString(R.string.kit_local_record));
                mImgView.setImageResource(R.mipmap.kit_icon_record_open);
                mViewGround.setColor(Color.parseColor(mTapViewModel.getCircleBackground().getNormalColor()));
                mRoundBgView.setBackground(mViewGround);
                mCurrentState = 2;
            }
        }
    }

    @Override
    public void bind(T engine) {
        super.bind(engine);
        // Binding refreshes the button from the engine's current recording state.
        initState();
    }

    @Override
    public void onClick(View v) {
        if (mCurrentState == 2) {
            String recordFilePath = mRecordPath;
            // TextUtils.isEmpty covers both null and an empty string, so either one leads to a
            // generated path.
            if (TextUtils.isEmpty(recordFilePath)) {
                recordFilePath = getRecordFilePath();
            }
            // Fixed recording settings are passed to the engine as-is: 24 frames per second and
            // the given merge mode values.
            JRTCRecordLocalParam recordLocalParam = new JRTCRecordLocalParam();
            recordLocalParam.setFilePath(recordFilePath);
            recordLocalParam.setFrameRate(24);
            recordLocalParam.setIntelligentMergeMode(1);
            recordLocalParam.setMergeMode(5);
            recordLocalParam.setScsMergeMode(2);
            // mEngine is dereferenced directly here, so an engine must be bound before a tap in
            // state 2 reaches this line.
            boolean res = mEngine.enableLocalRecord(true, recordLocalParam);
            if (res) {
                showEndLocalRecordFloatView();
            } else {
                // On failure the state stays 2, so the next tap tries again.
                showToast(R.mipmap.kit_icon_record_fail, getContext().getString(R.string.kit_record_fail));
            }
        } else if (mCurrentState == 3) {
            quickEndRecordClick();
        }
    }

    /**
     * 显示结束录制悬浮视图
     */
    private void showEndLocalRecordFloatView() {
        // The float manager needs an Activity. With any other context only an error is logged, and
        // the state and visuals stay idle even if the engine has already started recording.
        if (getContext() instanceof Activity) {
            mEndRecordFloatManager = new JRTCEndRecordFloatManager((Activity) getContext());
            mEndRecordFloatManager.addView(getContext().getString(R.string.kit_stop_local_record));
            // This view registers itself as the float manager's state-change listener.
            mEndRecordFloatManager.setStateChangeListener(this);
            mTvView.setText(getContext().getString(R.string.kit_stop_record));
            mImgView.setImageResource(R.mipmap.kit_icon_record_close);
            mViewGround.setColor(Color.parseColor(mTapViewModel.getCircleBackground().getNormalColor()));
            mRoundBgView.setBackground(mViewGround);
            mCurrentState = 3;
        } else {
            JRTCLog.error(TAG, new JRTCLogParam.Builder("C33").content("showEndLocalRecordFloatView context" +
                    " not instanceof Activity").build());
        }

    }

    /**
     * Uses the app-specific external "record" directory. If getExternalFilesDir returns null
     * because external storage is unavailable, it uses a "record" folder under the internal files
     * directory. The file is named by the current time to the second.
     */
    private String getRecordFilePath() {
        // 外部存储应用私有目录下的 record 子目录
        File path = getContext().getExternalFilesDir("record");
        if (path == null) {
            // 内部存储 files 目录
            path = getContext().getFilesDir();
            // 在其下创建 record 子目录，失败时退回 files 目录
            File dir = new File(path, "record");
            // mkdirs returns false when the folder already exists, so isDirectory accepts an
            // existing one. If both checks fail, the file goes directly into the files directory.
            if (dir.mkdirs() || dir.isDirectory()) {
                path = dir;
            } else {
                JRTCLog.error(TAG, new JRTCLogParam.Builder("C33").content("mkdir %s fail",
                        dir.getAbsolutePath()).build());
            }
        }
        // The pattern gives a 14-digit name, so the file name is those digits plus ".mp4". Two
        // recordings started within the same second get the same path.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());
        String file = String.format(Locale.getDefault(), "%s.mp4", sdf.format(new Date()));
        File newFile = new File(path, file);
        return newFile.getAbsolutePath();
    }

    private void showToast(int res, String message) {
        JRTCToastManager.getInstance().showMessage(getContext(), res, message);
    }

    /**
     * 用户点击结束录制
     */
    @Override
    public void quickEndRecordClick() {
        // Only the stop action changes anything; the cancel action is an empty callback.
        DialogHelper.showDialog(getContext(),
                getContext().getString(R.string.kit_screen_local_record),
                getContext().getString(R.string.kit_whether_stop_local_record),
                false,
                true,
                getContext().getString(R.string.kit_stop),
                () -> {
                    // The button returns to idle only when a float manager exists and the engine
                    // reports that recording stopped. Otherwise it stays in state 3 and shows no
                    // toast.
                    if (mEndRecordFloatManager != null && mEngine.enableLocalRecord(false, null)) {
                        mEndRecordFloatManager.removeView();
                        mEndRecordFloatManager = null;
                        mTvView.setText(getContext().getString(R.string.kit_local_record));
                        mImgView.setImageResource(R.mipmap.kit_icon_record_open);
                        mViewGround.setColor(Color.parseColor(mTapViewModel.getCircleBackground().getNormalColor()));
                        mRoundBgView.setBackground(mViewGround);
                        mCurrentState = 2;
                        showToast(R.mipmap.kit_icon_record_success,
                                getContext().getString(R.string.kit_record_success));
                    }
                },
                getContext().getString(R.string.kit_cancel),
                () -> {

                }
        );
    }
}
