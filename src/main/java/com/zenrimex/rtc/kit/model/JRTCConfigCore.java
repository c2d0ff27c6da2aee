/*
 * Loads a JSON file of UI styling settings and turns it into typed model objects held on one
 * shared instance. getJson looks for JRTCKitConfig.json in the app-specific external files
 * directory. When that directory or file is missing, it reads the asset of the same name through
 * getOriginalFundData and convertStreamToString. configInitialize parses the text and reads the
 * top-level "components" object. It hands each known component's object to a private parser that
 * builds one model type, and the results are stored in public fields. A field stays null until a
 * load finds its key, so configInitialize must run before any reader uses the fields.
 */
package com.zenrimex.rtc.kit.model;

import android.content.Context;
import android.text.TextUtils;

import com.zenrimex.rtc.JRTCLog;
import com.zenrimex.rtc.JRTCLogParam;
import com.zenrimex.rtc.kit.model.config.JRTCChatWindowModel;
import com.zenrimex.rtc.kit.model.config.JRTCFloatViewModel;
import com.zenrimex.rtc.kit.model.config.JRTCMiniCallWindowModel;
import com.zenrimex.rtc.kit.model.config.JRTCScrawlViewModel;
import com.zenrimex.rtc.kit.model.config.JRTCScreenShareWindowModel;
import com.zenrimex.rtc.kit.model.config.JRTCTapViewModel;
import com.zenrimex.rtc.kit.model.config.JRTCToastViewModel;
import com.zenrimex.rtc.kit.model.config.JRTCVideoViewModel;
import com.zenrimex.rtc.kit.model.config.JRTCVolumeViewModel;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Scanner;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the parsed styling as public fields on one eagerly created instance; configInitialize is
 * the only method here that assigns them.
 */
public class JRTCConfigCore {

    /**
     * Key of the top-level object whose members hold the per-component settings; every other
     * constant names one of those members, and configInitialize maps each to exactly one field
     * below.
     */
    private static final String DEFAULT_COMPONENTS_KEY = "components";
    private static final String DEFAULT_MIC_BTN_KEY = "micBtn";
    private static final String DEFAULT_CAMERA_KEY = "cameraBtn";
    private static final String DEFAULT_SPEAKER_KEY = "speakerBtn";
    private static final String DEFAULT_END_BTN_KEY = "endBtn";
    private static final String DEFAULT_FLIP_BTN_KEY = "flipBtn";
    private static final String DEFAULT_TOAST_MANAGER_KEY = "toastManager";
    private static final String DEFAULT_VOLUME_STATE_KEY = "volumeState";
    private static final String DEFAULT_VC_WINDOW_KEY = "vcWindow";
    private static final String DEFAULT_SCREEN_SHARE_WINDOW_KEY = "screenShareWindow";
    private static final String DEFAULT_SHARE_SCREEN_KEY = "shareScreen";
    private static final String DEFAULT_END_SHARE_BTN_KEY = "endShareBtn";
    private static final String DEFAULT_END_REC_BTN_KEY = "endRECBtn";
    private static final String DEFAULT_LOCAL_REC_KEY = "localREC";
    private static final String DEFAULT_MINI_WINDOW_KEY = "miniWindow";
    private static final String DEFAULT_CHAT_WINDOW_KEY = "chatWindow";
    private static final String DEFAULT_CHAT_BTN_KEY = "chatBtn";
    private static final String DEFAULT_SCRAWL_BTN_KEY = "scrawlBtn";
    private static final String DEFAULT_COLLABORATION_BTN_KEY = "collaborationBtn";

    /**
     * These nine fields share JRTCTapViewModel and are all built by tapViewModelWithJson, so a
     * change to that parser changes how every one of these buttons is read.
     */
    public JRTCTapViewModel micModel;
    public JRTCTapViewModel cameraModel;
    public JRTCTapViewModel speakerModel;
    public JRTCTapViewModel endModel;
    public JRTCTapViewModel flipModel;
    public JRTCTapViewModel chatModel;
    public JRTCTapViewModel localRecordModel;
    public JRTCTapViewModel shareScreenModel;
    public JRTCTapViewModel collaborationModel;
    /**
     * Each remaining field has its own parser, except endShareModel and endRECModel, which both
     * come from attachViewModelWithJson.
     */
    public JRTCToastViewModel toastModel;
    /**
     * Filled from the scrawlBtn key, not from a key named after the field.
     */
    public JRTCScrawlViewModel scrawlViewModel;
    public JRTCVolumeViewModel volumeStateModel;
    public JRTCVideoViewModel vcWindowModel;
    public JRTCScreenShareWindowModel screenShareWindowModel;
    public JRTCMiniCallWindowModel miniWindowModel;
    /**
     * Filled from the chatWindow key; the chatBtn key feeds chatModel instead.
     */
    public JRTCChatWindowModel chatWindowViewModel;
    public JRTCFloatViewModel endShareModel;
    public JRTCFloatViewModel endRECModel;

    /**
     * Created during class initialization, so getInstance never returns null and every caller
     * reads the same fields.
     */
    private static final JRTCConfigCore mJRTCConfigCore = new JRTCConfigCore();

    public static JRTCConfigCore getInstance() {
        return mJRTCConfigCore;
    }

    /**
     * Private so the static instance is the only one; the trailing semicolon is an empty member
     * declaration with no effect.
     */
    private JRTCConfigCore(){};

    /**
     * Reads the config text, parses it and replaces each field whose key is present. A field whose
     * key is absent keeps its current value, so a second call with a smaller file leaves older
     * models in place. For example, {"components":{"micBtn":{"width":60}}} replaces only micModel,
     * with a tap model that received setWidth(60) and has no nested parts set.
     */
    public void configInitialize(Context context) {
        String jsonString = getJson(context);
        // TextUtils.isEmpty covers both a null result (asset missing or unreadable) and an empty
        // file; in either case no field changes and nothing is logged.
        if (TextUtils.isEmpty(jsonString)) {
            return;
        }
        try {
            // Text that is not valid JSON throws here and jumps to the catch, so no field is
            // touched.
            JSONObject jsonObject = new JSONObject(jsonString);
            // Without a components object the parse still succeeds but assigns nothing.
            if (jsonObject.has(DEFAULT_COMPONENTS_KEY)) {
                // get cannot fail here because has has just confirmed the key; the cast requires
                // the value to be a JSON object, and a ClassCastException from it is not a
                // JSONException.
                JSONObject componentsObject = (JSONObject) jsonObject.get(DEFAULT_COMPONENTS_KEY);
                // Every branch checks its key, takes the object and replaces the field with a
                // fresh model. Each parser catches its own JSONException, so a bad value inside
                // one component leaves that model partly filled without stopping the later
                // branches.
                if (componentsObject.has(DEFAULT_MIC_BTN_KEY)) {
                    JSONObject micBtn = (JSONObject) componentsObject.get(DEFAULT_MIC_BTN_KEY);
                    this.micModel = tapViewModelWithJson(micBtn);
                }
                if (componentsObject.has(DEFAULT_CAMERA_KEY)) {
                    JSONObject camera = (JSONObject) componentsObject.get(DEFAULT_CAMERA_KEY);
                    this.cameraModel = tapViewModelWithJson(camera);
                }
                if (componentsObject.has(DEFAULT_SPEAKER_KEY)) {
                    JSONObject speaker = (JSONObject) componentsObject.get(DEFAULT_SPEAKER_KEY);
                    this.speakerModel = tapViewModelWithJson(speaker);
                }
                if (componentsObject.has(DEFAULT_END_BTN_KEY)) {
                    JSONObject endBtn = (JSONObject) componentsObject.get(DEFAULT_END_BTN_KEY);
                    this.endModel = tapViewModelWithJson(endBtn);
                }
                if (componentsObject.has(DEFAULT_FLIP_BTN_KEY)) {
                    JSONObject flipBtn = (JSONObject) componentsObject.get(DEFAULT_FLIP_BTN_KEY);
                    this.flipModel = tapViewModelWithJson(flipBtn);
                }
                if (componentsObject.has(DEFAULT_TOAST_MANAGER_KEY)) {
                    JSONObject toastManager = (JSONObject) componentsObject.get(DEFAULT_TOAST_MANAGER_KEY);
                    this.toastModel = toastModelWithJson(toastManager);
                }
                if (componentsObject.has(DEFAULT_VOLUME_STATE_KEY)) {
                    JSONObject volumeState = (JSONObject) componentsObject.get(DEFAULT_VOLUME_STATE_KEY);
                    this.volumeStateModel = volumeStateModelWithJson(volumeState);
                }
                // vcWindow feeds vcWindowModel through the video view parser, which has the
                // deepest nesting of all the parsers.
                if (componentsObject.has(DEFAULT_VC_WINDOW_KEY)) {
                    JSONObject vcWindow = (JSONObject) componentsObject.get(DEFAULT_VC_WINDOW_KEY);
                    this.vcWindowModel = vcWindowModelWithJson(vcWindow);
                }
                if (componentsObject.has(DEFAULT_SCREEN_SHARE_WINDOW_KEY)) {
                    JSONObject screenShareWindow = (JSONObject) componentsObject.get(DEFAULT_SCREEN_SHARE_WINDOW_KEY);
                    this.screenShareWindowModel = screenShareWindowModelWithJson(screenShareWindow);
                }
                // shareScreen is a button read as a tap model, unlike screenShareWindow above,
                // which has its own window parser.
                if (componentsObject.has(DEFAULT_SHARE_SCREEN_KEY)) {
                    JSONObject shareScreen = (JSONObject) componentsObject.get(DEFAULT_SHARE_SCREEN_KEY);
                    this.shareScreenModel = tapViewModelWithJson(shareScreen);
                }
                // The end buttons for sharing and recording both use the float-view parser, which
                // reads height, width, background and text instead of the tap layout.
                if (componentsObject.has(DEFAULT_END_SHARE_BTN_KEY)) {
                    JSONObject endShareBtn = (JSONObject) componentsObject.get(DEFAULT_END_SHARE_BTN_KEY);
                    this.endShareModel = attachViewModelWithJson(endShareBtn);
                }
                if (componentsObject.has(DEFAULT_END_REC_BTN_KEY)) {
                    JSONObject endRECBtn = (JSONObject) componentsObject.get(DEFAULT_END_REC_BTN_KEY);
                    this.endRECModel = attachViewModelWithJson(endRECBtn);
                }
                // localREC becomes a tap model, separate from the endRECBtn float model above.
                if (componentsObject.has(DEFAULT_LOCAL_REC_KEY)) {
                    JSONObject localREC = (JSONObject) componentsObject.get(DEFAULT_LOCAL_REC_KEY);
                    this.localRecordModel = tapViewModelWithJson(localREC);
                }
                if (componentsObject.has(DEFAULT_MINI_WINDOW_KEY)) {
                    JSONObject miniWindow = (JSONObject) componentsObject.get(DEFAULT_MINI_WINDOW_KEY);
                    this.miniWindowModel = miniWindowModelWithJson(miniWindow);
                }
                if (componentsObject.has(DEFAULT_CHAT_WINDOW_KEY)) {
                    JSONObject chatWindow = (JSONObject) componentsObject.get(DEFAULT_CHAT_WINDOW_KEY);
                    this.chatWindowViewModel = chatWindowModelWithJson(chatWindow);
                }
                if (componentsObject.has(DEFAULT_CHAT_BTN_KEY)) {
                    JSONObject chatBtn = (JSONObject) componentsObject.get(DEFAULT_CHAT_BTN_KEY);
                    this.chatModel = tapViewModelWithJson(chatBtn);
                }
                // scrawlBtn feeds scrawlViewModel through a parser that reads background and text
                // rather than the tap layout.
                if (componentsObject.has(DEFAULT_SCRAWL_BTN_KEY)) {
                    JSONObject scrawlBtn = (JSONObject) componentsObject.get(DEFAULT_SCRAWL_BTN_KEY);
                    this.scrawlViewModel = scrawlViewModelWithJson(scrawlBtn);
                }
                if (componentsObject.has(DEFAULT_COLLABORATION_BTN_KEY)) {
                    JSONObject collaborationBtn = (JSONObject) componentsObject.get(DEFAULT_COLLABORATION_BTN_KEY);
                    this.collaborationModel = tapViewModelWithJson(collaborationBtn);
                }
            }
        } catch (JSONException e) {
            // Reached in practice only for malformed text passed to new JSONObject, since get runs
            // only after has and the component parsers handle their own JSONExceptions.
            e.printStackTrace();
        }
        JRTCLog.info("JRTCConfigCore",
                new JRTCLogParam.Builder("C35")
                        .content("Success")
                        .build());
    }

    /**
     * Builds the chat window model from nested groups: center background heights, the message pop
     * (background, content, name), top and bottom bars, title, drag handle, input text, send
     * button and member selection. Each group's model is created, filled only with the keys
     * present, then attached. An absent group leaves its setter uncalled, while a present but
     * empty group still attaches a blank model.
     */
    private JRTCChatWindowModel chatWindowModelWithJson(JSONObject jsonObject) {
        JRTCChatWindowModel model = new JRTCChatWindowModel();
        try {
            if (jsonObject.has("description")) {
                model.setDescription(jsonObject.getString("description"));
            }
            if (jsonObject.has("centerBackground")) {
                // model.new creates an inner-class instance bound to this model, so
                // CenterBackground and the other groups built this way are non-static inner
                // classes that need the outer model first.
                JRTCChatWindowModel.CenterBackground centerBackgroundModel = model.new CenterBackground();
                JSONObject centerBackground = (JSONObject) jsonObject.get("centerBackground");
                if (centerBackground.has("halfHeight")) {
                    // getInt accepts a JSON number or numeric string and truncates fractions, so a
                    // halfHeight of 240.8 becomes 240; a non-numeric value throws and ends this
                    // parser with only the groups attached so far.
                    centerBackgroundModel.setHalfHeight(centerBackground.getInt("halfHeight"));
                }
                if (centerBackground.has("fullHeight")) {
                    centerBackgroundModel.setFullHeight(centerBackground.getInt("fullHeight"));
                }
                model.setCenterBackground(centerBackgroundModel);
            }
            if (jsonObject.has("pop")) {
                JRTCChatWindowModel.Pop popModel = model.new Pop();
                JSONObject pop = (JSONObject) jsonObject.get("pop");
                if (pop.has("background")) {
                    // Background is an inner class of Pop, so it is created from popModel, which
                    // must exist before any of Pop's parts.
                    JRTCChatWindowModel.Pop.Background backgroundModel = popModel.new Background();
                    JSONObject background = (JSONObject) pop.get("background");
                    if (background.has("otherColor")) {
                        backgroundModel.setOtherColor(background.getString("otherColor"));
                    }
                    if (background.has("myColor")) {
                        backgroundModel.setMyColor(background.getString("myColor"));
                    }
                    if (background.has("circularAngle")) {
                        backgroundModel.setCircularAngle(background.getInt("circularAngle"));
                    }
                    // The pop background is attached before content and name are read; if a later
                    // value in pop throws, background remains on popModel, but popModel itself
                    // never reaches setPop.
                    popModel.setBackground(backgroundModel);
                }
                if (pop.has("content")) {
                    JRTCChatWindowModel.Pop.Content contentModel = popModel.new Content();
                    JSONObject content = (JSONObject) pop.get("content");
                    if (content.has("color")) {
                        contentModel.setColor(content.getString("color"));
                    }
                    popModel.setContent(contentModel);
                }
                if (pop.has("name")) {
                    JRTCChatWindowModel.Pop.Name nameModel = popModel.new Name();
                    JSONObject name = (JSONObject) pop.get("name");
                    if (name.has("color")) {
                        nameModel.setColor(name.getString("color"));
                    }
                    popModel.setName(nameModel);
                }
                model.setPop(popModel);
            }
            if (jsonObject.has("topBackground")) {
                JRTCChatWindowModel.TopBackground topBackgroundModel = model.new TopBackground();
                JSONObject topBackground = (JSONObject) jsonObject.get("topBackground");
                if (topBackground.has("color")) {
                    topBackgroundModel.setColor(topBackground.getString("color"));
                }
                model.setTopBackground(topBackgroundModel);
            }
            if (jsonObject.has("title")) {
                JRTCChatWindowModel.Title titleModel = model.new Title();
                JSONObject title = (JSONObject) jsonObject.get("title");
                if (title.has("color")) {
                    titleModel.setColor(title.getString("color"));
                }
                model.setTitle(titleModel);
            }
            if (jsonObject.has("dragBtn")) {
                JRTCChatWindowModel.DragBtn dragBtnModel = model.new DragBtn();
                JSONObject dragBtn = (JSONObject) jsonObject.get("dragBtn");
                if (dragBtn.has("color")) {
                    dragBtnModel.setColor(dragBtn.getString("color"));
                }
                model.setDragBtn(dragBtnModel);
            }
            if (jsonObject.has("bottomBackground")) {
                JRTCChatWindowModel.BottomBackground bottomBackgroundModel = model.new BottomBackground();
                JSONObject bottomBackground = (JSONObject) jsonObject.get("bottomBackground");
                if (bottomBackground.has("color")) {
                    bottomBackgroundModel.setColor(bottomBackground.getString("color"));
                }
                model.setBottomBackground(bottomBackgroundModel);
            }
            if (jsonObject.has("text")) {
                JRTCChatWindowModel.Text textModel = model.new Text();
                JSONObject text = (JSONObject) jsonObject.get("text");
                if (text.has("beforeInputColor")) {
                    textModel.setBeforeInputColor(text.getString("beforeInputColor"));
                }
                if (text.has("inputColor")) {
                    textModel.setInputColor(text.getString("inputColor"));
                }
                model.setText(textModel);
            }
            if (jsonObject.has("sendBtn")) {
                // SendBtn is created with plain new on the outer class name, so unlike the other
                // groups here it is a static nested class and needs no outer instance.
                JRTCChatWindowModel.SendBtn sendBtnModel = new JRTCChatWindowModel.SendBtn();
                JSONObject sendBtn = (JSONObject) jsonObject.get("sendBtn");
                if (sendBtn.has("backgroundColor")) {
                    sendBtnModel.setBackgroundColor(sendBtn.getString("backgroundColor"));
                }
                if (sendBtn.has("textColor")) {
                    sendBtnModel.setTextColor(sendBtn.getString("textColor"));
                }
                model.setSendBtn(sendBtnModel);
            }
            if (jsonObject.has("memberSelection")) {
                JRTCChatWindowModel.MemberSelection memberSelectionModel = model.new MemberSelection();
                JSONObject memberSelection = (JSONObject) jsonObject.get("memberSelection");
                if (memberSelection.has("leftTextColor")) {
                    memberSelectionModel.setLeftTextColor(memberSelection.getString("leftTextColor"));
                }
                if (memberSelection.has("select")) {
                    // Select is an inner class of MemberSelection and is created from
                    // memberSelectionModel, in the same way as Pop's parts.
                    JRTCChatWindowModel.MemberSelection.Select selectModel = memberSelectionModel.new Select();
                    JSONObject select = (JSONObject) memberSelection.get("select");
                    if (select.has("borderColor")) {
                        selectModel.setBorderColor(select.getString("borderColor"));
                    }
                    if (select.has("backgroundColor")) {
                        selectModel.setBackgroundColor(select.getString("backgroundColor"));
                    }
                    if (select.has("textColor")) {
                        selectModel.setTextColor(select.getString("textColor"));
                    }
                    memberSelectionModel.setSelect(selectModel);
                }
                model.setMemberSelection(memberSelectionModel);
            }
        } catch (JSONException e) {
            // A JSONException from any getString or getInt ends parsing; the model is still
            // returned with whatever was set before the failure, and groups not yet attached are
            // dropped.
            e.printStackTrace();
        }
        // Never returns null, even when every key was absent.
        return model;
    }

    /**
     * Builds the mini call window model from outside and inside background groups (color and
     * circularAngle each) plus the text normalColor; its groups are static nested classes created
     * with plain new.
     */
    private JRTCMiniCallWindowModel miniWindowModelWithJson(JSONObject jsonObject) {
        JRTCMiniCallWindowModel model = new JRTCMiniCallWindowModel();
        try {
            if (jsonObject.has("description")) {
                model.setDescription(jsonObject.getString("description"));
            }
            if (jsonObject.has("outsideBackground")) {
                JRTCMiniCallWindowModel.OutsideBackground outsideBackgroundModel = new JRTCMiniCallWindowModel.OutsideBackground();
                JSONObject outsideBackground = (JSONObject) jsonObject.get("outsideBackground");
                if (outsideBackground.has("color")) {
                    outsideBackgroundModel.setColor(outsideBackground.getString("color"));
                }
                if (outsideBackground.has("circularAngle")) {
                    outsideBackgroundModel.setCircularAngle(outsideBackground.getInt("circularAngle"));
                }
                model.setOutsideBackground(outsideBackgroundModel);
            }
            if (jsonObject.has("insideBackground")) {
                JRTCMiniCallWindowModel.InsideBackground insideBackgroundModel = new JRTCMiniCallWindowModel.InsideBackground();
                JSONObject insideBackground = (JSONObject) jsonObject.get("insideBackground");
                if (insideBackground.has("color")) {
                    insideBackgroundModel.setColor(insideBackground.getString("color"));
                }
                if (insideBackground.has("circularAngle")) {
                    insideBackgroundModel.setCircularAngle(insideBackground.getInt("circularAngle"));
                }
                model.setInsideBackground(insideBackgroundModel);
            }
            if (jsonObject.has("text")) {
                JRTCMiniCallWindowModel.Text textModel = new JRTCMiniCallWindowModel.Text();
                JSONObject text = (JSONObject) jsonObject.get("text");
                if (text.has("normalColor")) {
                    textModel.setNormalColor(text.getString("normalColor"));
                }
                model.setText(textModel);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return model;
    }

    /**
     * Builds the screen share window model from width, height, a textArea with background and text
     * layout, and the vRevolveBtn and hRevolveBtn groups. vRevolveBtn takes background, text and
     * logo, while hRevolveBtn takes only a background color and a visiable flag.
     */
    private JRTCScreenShareWindowModel screenShareWindowModelWithJson(JSONObject jsonObject) {
        JRTCScreenShareWindowModel model = new JRTCScreenShareWindowModel();
        try {
            if (jsonObject.has("description")) {
                model.setDescription(jsonObject.getString("description"));
            }
            // Width and height are set directly on the window model, before any nested group, so
            // they survive a failure in a later group.
            if (jsonObject.has("width")) {
                model.setWidth(jsonObject.getInt("width"));
            }
            if (jsonObject.has("height")) {
                model.setHeight(jsonObject.getInt("height"));
            }
            if (jsonObject.has("textArea")) {
                JSONObject textArea = (JSONObject) jsonObject.get("textArea");
                JRTCScreenShareWindowModel.TextArea textAreaModel = new JRTCScreenShareWindowModel.TextArea();
                if (textArea.has("background")) {
                    JSONObject textAreaBackground = (JSONObject) textArea.get("background");
                    JRTCScreenShareWindowModel.TextArea.Background backgroundModel = new JRTCScreenShareWindowModel.TextArea.Background();
                    if (textAreaBackground.has("color")) {
                        backgroundModel.setColor(textAreaBackground.getString("color"));
                    }
                    if (textAreaBackground.has("circularAngle")) {
                        backgroundModel.setCircularAngle(textAreaBackground.getInt("circularAngle"));
                    }
                    if (textAreaBackground.has("align")) {
                        backgroundModel.setAlign(textAreaBackground.getString("align"));
                    }
                    textAreaModel.setBackground(backgroundModel);
                }
                if (textArea.has("text")) {
                    JSONObject textAreaText = (JSONObject) textArea.get("text");
                    JRTCScreenShareWindowModel.TextArea.Text textModel = new JRTCScreenShareWindowModel.TextArea.Text();
                    // maxNumber, size and both lengths go through getInt, so 20.0 becomes 20,
                    // while a value like "abc" ends the whole window parse at this point.
                    if (textAreaText.has("maxNumber")) {
                        textModel.setMaxNumber(textAreaText.getInt("maxNumber"));
                    }
                    if (textAreaText.has("color")) {
                        textModel.setColor(textAreaText.getString("color"));
                    }
                    if (textAreaText.has("size")) {
                        textModel.setSize(textAreaText.getInt("size"));
                    }
                    if (textAreaText.has("leftLength")) {
                        textModel.setLeftLength(textAreaText.getInt("leftLength"));
                    }
                    if (textAreaText.has("rightLength")) {
                        textModel.setRightLength(textAreaText.getInt("rightLength"));
                    }
                    textAreaModel.setText(textModel);
                }
                model.setTextArea(textAreaModel);
            }
            if (jsonObject.has("vRevolveBtn")) {
                JSONObject vRevolveBtn = (JSONObject) jsonObject.get("vRevolveBtn");
                JRTCScreenShareWindowModel.VRevolveBtn vRevolveBtnModel = new JRTCScreenShareWindowModel.VRevolveBtn();
                if (vRevolveBtn.has("background")) {
                    JSONObject vRevolveBtnBackground = (JSONObject) vRevolveBtn.get("background");
                    JRTCScreenShareWindowModel.VRevolveBtn.Background vRevolveBtnBackgroundModel = new JRTCScreenShareWindowModel.VRevolveBtn.Background();
                    if (vRevolveBtnBackground.has("color")) {
                        vRevolveBtnBackgroundModel.setColor(vRevolveBtnBackground.getString("color"));
                    }
                    vRevolveBtnModel.setBackground(vRevolveBtnBackgroundModel);
                }
                if (vRevolveBtn.has("text")) {
                    JSONObject vRevolveBtnText = (JSONObject) vRevolveBtn.get("text");
                    JRTCScreenShareWindowModel.VRevolveBtn.Text vRevolveBtnTextModel = new JRTCScreenShareWindowModel.VRevolveBtn.Text();
                    if (vRevolveBtnText.has("leftLength")) {
                        vRevolveBtnTextModel.setLeftLength(vRevolveBtnText.getInt("leftLength"));
                    }
                    if (vRevolveBtnText.has("rightLength")) {
                        vRevolveBtnTextModel.setRightLength(vRevolveBtnText.getInt("rightLength"));
                    }
                    if (vRevolveBtnText.has("color")) {
                        vRevolveBtnTextModel.setColor(vRevolveBtnText.getString("color"));
                    }
                    vRevolveBtnModel.setText(vRevolveBtnTextModel);
                }
                if (vRevolveBtn.has("logo")) {
                    JSONObject vRevolveBtnLogo = (JSONObject) vRevolveBtn.get("logo");
                    JRTCScreenShareWindowModel.VRevolveBtn.Logo vRevolveBtnLogoModel = new JRTCScreenShareWindowModel.VRevolveBtn.Logo();
                    if (vRevolveBtnLogo.has("leftLength")) {
                        vRevolveBtnLogoModel.setLeftLength(vRevolveBtnLogo.getInt("leftLength"));
                    }
                    vRevolveBtnModel.setLogo(vRevolveBtnLogoModel);
                }
                // Attached only after all three parts are read, so a failure inside logo drops the
                // whole vRevolveBtn group.
                model.setvRevolveBtn(vRevolveBtnModel);
            }
            if (jsonObject.has("hRevolveBtn")) {
                JSONObject hRevolveBtn = (JSONObject) jsonObject.get("hRevolveBtn");
                JRTCScreenShareWindowModel.HRevolveBtn hRevolveBtnModel = new JRTCScreenShareWindowModel.HRevolveBtn();
                if (hRevolveBtn.has("background")) {
                    JSONObject hRevolveBtnBackground = (JSONObject) hRevolveBtn.get("background");
                    JRTCScreenShareWindowModel.HRevolveBtn.Background hRevolveBtnBackgroundModel = new JRTCScreenShareWindowModel.HRevolveBtn.Background();
                    if (hRevolveBtnBackground.has("color")) {
                        hRevolveBtnBackgroundModel.setColor(hRevolveBtnBackground.getString("color"));
                    }
                    hRevolveBtnModel.setBackground(hRevolveBtnBackgroundModel);
                }
                if (hRevolveBtn.has("visiable")) {
                    // getBoolean takes a JSON boolean or the strings "true" or "false" in any
                    // letter case; any other value throws and leaves hRevolveBtn unattached.
                    hRevolveBtnModel.setVisiable(hRevolveBtn.getBoolean("visiable"));
                }
                model.sethRevolveBtn(hRevolveBtnModel);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return model;
    }

    /**
     * Builds the video window model from a top-level circularAngle, a border (color and visiable
     * flag), a background color, and a textArea with background, text layout and callvolumeState
     * width. It also reads a centerArea that holds a mode (width plus nameMode styling) and a text
     * topLength. These nested groups are static nested classes created with new on their qualified
     * names.
     */
    private JRTCVideoViewModel vcWindowModelWithJson(JSONObject jsonObject) {
        JRTCVideoViewModel model = new JRTCVideoViewModel();
        try {
            if (jsonObject.has("description")) {
                model.setDescription(jsonObject.getString("description"));
            }
            if (jsonObject.has("circularAngle")) {
                model.setCircularAngle(jsonObject.getInt("circularAngle"));
            }
            if (jsonObject.has("border")) {
                JRTCVideoViewModel.Border borderModel = new JRTCVideoViewModel.Border();
                JSONObject border = (JSONObject) jsonObject.get("border");
                if (border.has("color")) {
                    borderModel.setColor(border.getString("color"));
                }
                // Uses the same getBoolean rules as hRevolveBtn: a bad value drops the whole
                // border group, because setBorder comes after it.
                if (border.has("visiable")) {
                    borderModel.setVisiable(border.getBoolean("visiable"));
                }
                model.setBorder(borderModel);
            }
            if (jsonObject.has("background")) {
                JRTCVideoViewModel.Background backgroundModel = new JRTCVideoViewModel.Background();
                JSONObject background = (JSONObject) jsonObject.get("background");
                if (background.has("color")) {
                    backgroundModel.setColor(background.getString("color"));
                }
                model.setBackground(backgroundModel);
            }
            if (jsonObject.has("textArea")) {
                JRTCVideoViewModel.TextArea textAreaModel = new JRTCVideoViewModel.TextArea();
                JSONObject textArea = (JSONObject) jsonObject.get("textArea");
                if (textArea.has("background")) {
                    JSONObject textAreaBackground = (JSONObject) textArea.get("background");
                    JRTCVideoViewModel.TextArea.Background textAreaBackgroundModel = new JRTCVideoViewModel.TextArea.Background();
                    if (textAreaBackground.has("color")) {
                        textAreaBackgroundModel.setColor(textAreaBackground.getString("color"));
                    }
                    if (textAreaBackground.has("circularAngle")) {
                        textAreaBackgroundModel.setCircularAngle(textAreaBackground.getInt("circularAngle"));
                    }
                    if (textAreaBackground.has("align")) {
                        textAreaBackgroundModel.setAlign(textAreaBackground.getString("align"));
                    }
                    textAreaModel.setBackground(textAreaBackgroundModel);
                }
                if (textArea.has("text")) {
                    JSONObject text = (JSONObject) textArea.get("text");
                    JRTCVideoViewModel.TextArea.Text textModel = new JRTCVideoViewModel.TextArea.Text();
                    if (text.has("maxNumber")) {
                        textModel.setMaxNumber(text.getInt("maxNumber"));
                    }
                    if (text.has("color")) {
                        textModel.setColor(text.getString("color"));
                    }
                    if (text.has("size")) {
                        textModel.setSize(text.getInt("size"));
                    }
                    if (text.has("leftLength")) {
                        textModel.setLeftLength(text.getInt("leftLength"));
                    }
                    if (text.has("rightLength")) {
                        textModel.setRightLength(text.getInt("rightLength"));
                    }
                    textAreaModel.setText(textModel);
                }
                // The JSON key is callvolumeState with a lowercase v, while the model type is
                // CallVolumeState; the config file must use the key exactly as written here.
                if (textArea.has("callvolumeState")) {
                    JRTCVideoViewModel.TextArea.CallVolumeState callVolumeStateModel = new JRTCVideoViewModel.TextArea.CallVolumeState();
                    JSONObject callvolumeState = (JSONObject) textArea.get("callvolumeState");
                    if (callvolumeState.has("width")) {
                        callVolumeStateModel.setWidth(callvolumeState.getInt("width"));
                    }
                    textAreaModel.setCallVolumeState(callVolumeStateModel);
                }
                model.setTextArea(textAreaModel);
            }
            if (jsonObject.has("centerArea")) {
                JRTCVideoViewModel.CenterArea centerAreaModel = new JRTCVideoViewModel.CenterArea();
                JSONObject centerArea = (JSONObject) jsonObject.get("centerArea");
                // mode sits three levels deep (centerArea, mode, nameMode), and each level is
                // attached to its parent only after its own children are read.
                if (centerArea.has("mode")) {
                    JSONObject mode = (JSONObject) centerArea.get("mode");
                    JRTCVideoViewModel.CenterArea.Mode modeModel = new JRTCVideoViewModel.CenterArea.Mode();
                    if (mode.has("width")) {
                        modeModel.setWidth(mode.getInt("width"));
                    }
                    if (mode.has("nameMode")) {
                        JSONObject nameMode = (JSONObject) mode.get("nameMode");
                        JRTCVideoViewModel.CenterArea.Mode.NameMode nameModeModel = new JRTCVideoViewModel.CenterArea.Mode.NameMode();
                        if (nameMode.has("backgroundColor")) {
                            nameModeModel.setBackgroundColor(nameMode.getString("backgroundColor"));
                        }
                        if (nameMode.has("textColor")) {
                            nameModeModel.setTextColor(nameMode.getString("textColor"));
                        }
                        if (nameMode.has("textSize")) {
                            nameModeModel.setTextSize(nameMode.getInt("textSize"));
                        }
                        modeModel.setNameMode(nameModeModel);
                    }
                    centerAreaModel.setMode(modeModel);
                }
                if (centerArea.has("text")) {
                    JRTCVideoViewModel.CenterArea.Text textModel = new JRTCVideoViewModel.CenterArea.Text();
                    JSONObject text = (JSONObject) centerArea.get("text");
                    if (text.has("topLength")) {
                        textModel.setTopLength(text.getInt("topLength"));
                    }
                    centerAreaModel.setText(textModel);
                }
                model.setCenterArea(centerAreaModel);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return model;
    }

    /**
     * Builds the volume state model from a width and a vocal group holding micColor and
     * volumeColor.
     */
    private JRTCVolumeViewModel volumeStateModelWithJson(JSONObject jsonObject) {
        JRTCVolumeViewModel model = new JRTCVolumeViewModel();
        try {
            if (jsonObject.has("description")) {
                model.setDescription(jsonObject.getString("description"));
            }
            if (jsonObject.has("width")) {
                model.setWidth(jsonObject.getInt("width"));
            }
            if (jsonObject.has("vocal")) {
                JSONObject vocal = (JSONObject) jsonObject.get("vocal");
                JRTCVolumeViewModel.Vocal vocalModel = new JRTCVolumeViewModel.Vocal();
                if (vocal.has("micColor")) {
                    vocalModel.setMicColor(vocal.getString("micColor"));
                }
                if (vocal.has("volumeColor")) {
                    vocalModel.setVolumeColor(vocal.getString("volumeColor"));
                }
                model.setVocal(vocalModel);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return model;
    }

    /**
     * Builds the model used for scrawlBtn from background color and circularAngle plus the text
     * normalColor; unlike tap models it reads no height, width or circleBackground.
     */
    private JRTCScrawlViewModel scrawlViewModelWithJson(JSONObject jsonObject) {
        JRTCScrawlViewModel model = new JRTCScrawlViewModel();
        try {
            if (jsonObject.has("description")) {
                model.setDescription(jsonObject.getString("description"));
            }
            if (jsonObject.has("background")) {
                JSONObject background = (JSONObject) jsonObject.get("background");
                JRTCScrawlViewModel.Background backgroundModel = new JRTCScrawlViewModel.Background();
                if (background.has("color")) {
                    backgroundModel.setColor(background.getString("color"));
                }
                if (background.has("circularAngle")) {
                    backgroundModel.setCircularAngle(background.getInt("circularAngle"));
                }
                model.setBackground(backgroundModel);
            }
            if (jsonObject.has("text")) {
                JSONObject text = (JSONObject) jsonObject.get("text");
                JRTCScrawlViewModel.Text textModel = new JRTCScrawlViewModel.Text();
                if (text.has("normalColor")) {
                    textModel.setNormalColor(text.getString("normalColor"));
                }
                model.setText(textModel);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return model;
    }

    /**
     * Builds the toast model from a width and three variants. loadingToast has squareBackground,
     * mainText and tipText, while stateToast and normalToast each have squareBackground and
     * mainText only. Each variant has its own nested types, so keys that look alike are copied
     * into different classes and must be changed in each branch separately.
     */
    private JRTCToastViewModel toastModelWithJson(JSONObject jsonObject) {
        JRTCToastViewModel model = new JRTCToastViewModel();
        try {
            if (jsonObject.has("description")) {
                model.setDescription(jsonObject.getString("description"));
            }
            if (jsonObject.has("width")) {
                model.setWidth(jsonObject.getInt("width"));
            }
            if (jsonObject.has("loadingToast")) {
                JSONObject loadingToast = (JSONObject) jsonObject.get("loadingToast");
                JRTCToastViewModel.LoadingToast loadingToastModel = new JRTCToastViewModel.LoadingToast();
                if (loadingToast.has("squareBackground")) {
                    JRTCToastViewModel.LoadingToast.SquareBackground squareBackgroundModel = new JRTCToastViewModel.LoadingToast.SquareBackground();
                    JSONObject squareBackground = (JSONObject) loadingToast.get("squareBackground");
                    if (squareBackground.has("normalColor")) {
                        squareBackgroundModel.setNormalColor(squareBackground.getString("normalColor"));
                    }
                    if (squareBackground.has("circularAngle")) {
                        squareBackgroundModel.setCircularAngle(squareBackground.getInt("circularAngle"));
                    }
                    loadingToastModel.setSquareBackground(squareBackgroundModel);
                }
                if (loadingToast.has("mainText")) {
                    JRTCToastViewModel.LoadingToast.MainText mainTextModel = new JRTCToastViewModel.LoadingToast.MainText();
                    JSONObject mainText = (JSONObject) loadingToast.get("mainText");
                    if (mainText.has("normalColor")) {
                        mainTextModel.setNormalColor(mainText.getString("normalColor"));
                    }
                    loadingToastModel.setMainText(mainTextModel);
                }
                if (loadingToast.has("tipText")) {
                    JRTCToastViewModel.LoadingToast.TipText tipTextModel = new JRTCToastViewModel.LoadingToast.TipText();
                    JSONObject tipText = (JSONObject) loadingToast.get("tipText");
                    if (tipText.has("normalColor")) {
                        tipTextModel.setNormalColor(tipText.getString("normalColor"));
                    }
                    loadingToastModel.setTipText(tipTextModel);
                }
                model.setLoadingToast(loadingToastModel);
            }
            if (jsonObject.has("stateToast")) {
                JSONObject stateToast = (JSONObject) jsonObject.get("stateToast");
                JRTCToastViewModel.StateToast stateToastModel = new JRTCToastViewModel.StateToast();
                if (stateToast.has("squareBackground")) {
                    JRTCToastViewModel.StateToast.SquareBackground squareBackgroundModel = new JRTCToastViewModel.StateToast.SquareBackground();
                    JSONObject squareBackground = (JSONObject) stateToast.get("squareBackground");
                    if (squareBackground.has("normalColor")) {
                        squareBackgroundModel.setNormalColor(squareBackground.getString("normalColor"));
                    }
                    if (squareBackground.has("circularAngle")) {
                        squareBackgroundModel.setCircularAngle(squareBackground.getInt("circularAngle"));
                    }
                    stateToastModel.setSquareBackground(squareBackgroundModel);
                }
                if (stateToast.has("mainText")) {
                    JRTCToastViewModel.StateToast.MainText mainTextModel = new JRTCToastViewModel.StateToast.MainText();
                    JSONObject mainText = (JSONObject) stateToast.get("mainText");
                    if (mainText.has("normalColor")) {
                        mainTextModel.setNormalColor(mainText.getString("normalColor"));
                    }
                    stateToastModel.setMainText(mainTextModel);
                }
                model.setStateToast(stateToastModel);
            }
            if (jsonObject.has("normalToast")) {
                JSONObject normalToast = (JSONObject) jsonObject.get("normalToast");
                JRTCToastViewModel.NormalToast normalToastModel = new JRTCToastViewModel.NormalToast();
                if (normalToast.has("squareBackground")) {
                    JRTCToastViewModel.NormalToast.SquareBackground squareBackgroundModel = new JRTCToastViewModel.NormalToast.SquareBackground();
                    JSONObject squareBackground = (JSONObject) normalToast.get("squareBackground");
                    if (squareBackground.has("normalColor")) {
                        squareBackgroundModel.setNormalColor(squareBackground.getString("normalColor"));
                    }
                    if (squareBackground.has("circularAngle")) {
                        squareBackgroundModel.setCircularAngle(squareBackground.getInt("circularAngle"));
                    }
                    normalToastModel.setSquareBackground(squareBackgroundModel);
                }
                if (normalToast.has("mainText")) {
                    JRTCToastViewModel.NormalToast.MainText mainTextModel = new JRTCToastViewModel.NormalToast.MainText();
                    JSONObject mainText = (JSONObject) normalToast.get("mainText");
                    if (mainText.has("normalColor")) {
                        mainTextModel.setNormalColor(mainText.getString("normalColor"));
                    }
                    normalToastModel.setMainText(mainTextModel);
                }
                model.setNormalToast(normalToastModel);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return model;
    }

    /**
     * Builds the float view model used by endShareBtn and endRECBtn from height, width, background
     * normalColor and circularAngle, and text normalColor.
     */
    private JRTCFloatViewModel attachViewModelWithJson(JSONObject jsonObject) {
        JRTCFloatViewModel model = new JRTCFloatViewModel();
        try {
            if (jsonObject.has("description")) {
                model.setDescription(jsonObject.getString("description"));
            }
            if (jsonObject.has("height")) {
                model.setHeight(jsonObject.getInt("height"));
            }
            if (jsonObject.has("width")) {
                model.setWidth(jsonObject.getInt("width"));
            }
            if (jsonObject.has("background")) {
                JSONObject background = (JSONObject) jsonObject.get("background");
                JRTCFloatViewModel.Background backgroundModel = new JRTCFloatViewModel.Background();
                if (background.has("normalColor")) {
                    backgroundModel.setNormalColor(background.getString("normalColor"));
                }
                if (background.has("circularAngle")) {
                    backgroundModel.setCircularAngle(background.getInt("circularAngle"));
                }
                model.setBackground(backgroundModel);
            }
            if (jsonObject.has("text")) {
                JSONObject text = (JSONObject) jsonObject.get("text");
                JRTCFloatViewModel.Text textModel = new JRTCFloatViewModel.Text();
                if (text.has("normalColor")) {
                    textModel.setNormalColor(text.getString("normalColor"));
                }
                model.setText(textModel);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return model;
    }

    /**
     * Builds the model shared by all nine tap-style buttons: height, width, a circleBackground
     * with width and closed, open, normal and disable colors, text normalColor and image width.
     * For {"height":80,"circleBackground":{"openColor":"X"}} the model gets setHeight(80) and a
     * circleBackground whose only set value is openColor, while width, text and image stay unset.
     */
    private JRTCTapViewModel tapViewModelWithJson(JSONObject jsonObject) {
        JRTCTapViewModel model = new JRTCTapViewModel();
        try {
            if (jsonObject.has("description")) {
                model.setDescription(jsonObject.getString("description"));
            }
            if (jsonObject.has("height")) {
                model.setHeight(jsonObject.getInt("height"));
            }
            if (jsonObject.has("width")) {
                model.setWidth(jsonObject.getInt("width"));
            }
            // Colors are read as raw strings; nothing here checks their format.
            if (jsonObject.has("circleBackground")) {
                JSONObject circleBackground = (JSONObject) jsonObject.get("circleBackground");
                JRTCTapViewModel.CircleBackground circleBackgroundModel = new JRTCTapViewModel.CircleBackground();
                if (circleBackground.has("width")) {
                    circleBackgroundModel.setWidth(circleBackground.getInt("width"));
                }
                if (circleBackground.has("closedColor")) {
                    circleBackgroundModel.setClosedColor(circleBackground.getString("closedColor"));
                }
                if (circleBackground.has("openColor")) {
                    circleBackgroundModel.setOpenColor(circleBackground.getString("openColor"));
                }
                if (circleBackground.has("normalColor")) {
                    circleBackgroundModel.setNormalColor(circleBackground.getString("normalColor"));
                }
                if (circleBackground.has("disableColor")) {
                    circleBackgroundModel.setDisableColor(circleBackground.getString("disableColor"));
                }
                model.setCircleBackground(circleBackgroundModel);
            }
            if (jsonObject.has("text")) {
                JSONObject text = (JSONObject) jsonObject.get("text");
                JRTCTapViewModel.Text textModel = new JRTCTapViewModel.Text();
                if (text.has("normalColor")) {
                    textModel.setNormalColor(text.getString("normalColor"));
                }
                model.setText(textModel);
            }
            if (jsonObject.has("image")) {
                JSONObject image = (JSONObject) jsonObject.get("image");
                JRTCTapViewModel.Image imageModel = new JRTCTapViewModel.Image();
                if (image.has("width")) {
                    imageModel.setWidth(image.getInt("width"));
                }
                model.setImage(imageModel);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return model;
    }

    // Prefers a config file in the app's external files dir, otherwise falls back to the bundled asset.
    private String getJson(Context context) {
        // getExternalFilesDir returns null when shared storage is not available. The bundled asset
        // is read in that case.
        File externalDir = context.getExternalFilesDir(null);
        if (externalDir == null) {
            return getOriginalFundData(context);
        }
        // The path is formed by appending the file name to the directory, so a directory D yields
        // D/JRTCKitConfig.json.
        String fileDir = externalDir.getAbsolutePath();
        File file = new File(fileDir + "/JRTCKitConfig.json");
        // A missing file is not treated as an error: the method logs it and reads the bundled
        // asset instead, and that result may itself be null.
        if (!file.exists()) {
            JRTCLog.info("JRTCConfigCore",
                    new JRTCLogParam.Builder("C35")
                            .content("sdcard file is not exists")
                            .build());
            return getOriginalFundData(context);
        }
        // Logged before reading begins, so it appears even when the read that follows fails.
        JRTCLog.info("JRTCConfigCore",
                new JRTCLogParam.Builder("C35")
                        .content("file is exists")
                        .build());
        // Collects the file text for configInitialize to parse.
        StringBuilder stringBuilder = new StringBuilder();
        FileInputStream is = null;
        BufferedReader bf = null;
        try {
            is = new FileInputStream(file);
            // InputStreamReader without a charset uses the platform default, which on Android is
            // UTF-8, the same charset the asset path decodes with.
            bf = new BufferedReader(new InputStreamReader(is));
            String line;
            // readLine strips line terminators, so lines are joined directly; JSON does not allow
            // raw line breaks inside strings, so this removes only whitespace between tokens.
            while ((line = bf.readLine()) != null) {
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            // On a read error the text gathered so far is still returned, and parsing in
            // configInitialize decides what becomes of it.
            e.printStackTrace();
        } finally {
            // Each close runs in its own try, so a failure closing one stream does not skip the
            // other; closing bf also closes the reader and stream it wraps.
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (bf != null) {
                try {
                    bf.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // An empty file returns an empty string here, which configInitialize treats as no config
        // at all; the asset is not tried in that case.
        return stringBuilder.toString();
    }

    /**
     * Reads JRTCKitConfig.json from the app's assets and returns its full text, or null when
     * opening or reading fails; being public, it lets callers fetch the bundled config without the
     * external override.
     */
    public String getOriginalFundData(Context context) {
        try {
            // AssetManager.open throws IOException when the asset is missing, and the handler
            // below catches it.
            InputStream input = context.getAssets().open("JRTCKitConfig.json");
            return convertStreamToString(input);
        } catch (Exception e) {
            // Catches any Exception, so every failure becomes a null return instead of propagating
            // into configInitialize.
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns the whole stream as one UTF-8 decoded string, or null when the stream has no
     * content.
     */
    private String convertStreamToString(InputStream is) {
        String s = null;
        Scanner scanner;
        try {
            // The \A delimiter matches only at the very start of input, so the first token runs to
            // the end and a single next() call returns everything.
            scanner = new Scanner(is, "UTF-8").useDelimiter("\\A");
            // Scanner treats an IOException from a read as end of input, so a failed read yields
            // the text read so far, or null if nothing was read.
            if(scanner.hasNext()) {
                s = scanner.next();
            }
            // Only the input stream is closed here; the Scanner is left open, and this close is
            // the only call that can raise the IOException caught below.
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return s;
    }

}
