package com.zenrimex.rtc.kit;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.zenrimex.rtc.JRTCAgent;
import com.zenrimex.rtc.JRTCGuest;
import com.zenrimex.rtc.JRTCRoom;
import com.zenrimex.rtc.JRTCRoomJoinParam;
import com.zenrimex.rtc.JRTCSystemPhone;
import com.zenrimex.rtc.kit.chatwindow.JRTCChatDetailLayout;
import com.zenrimex.rtc.kit.view.function.doodle.JRTCScrawlView;
import com.zenrimex.rtc.kit.view.function.window.JRTCMiniCallWindow;
import com.zenrimex.rtc.kit.view.toast.JRTCToastManager;

import org.junit.After;
import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * What the tests share: an activity to host views, the engines a host builds (destroyed after each
 * test, as they are singletons), and the main looper that carries the SDK's events.
 */
public abstract class KitTestSupport {
    protected JRTCRoomEngine roomEngine;
    protected JRTCGuestEngine guestEngine;
    protected JRTCAgentEngine agentEngine;

    @After
    public void destroyEngines() throws ReflectiveOperationException {
        for (JRTCCommonEngine<?> engine : new JRTCCommonEngine<?>[]{roomEngine, guestEngine, agentEngine}) {
            if (engine != null && engine.getClient() != null) {
                engine.destroy();
            }
        }
        idle();
        // Robolectric gives each test a new application in the same JVM: the process-wide
        // singletons of the kit and the SDK start again, as in a new app process.
        for (Class<?> type : new Class<?>[]{JRTCToastManager.class, JRTCScrawlView.class, JRTCMiniCallWindow.class}) {
            Field instance = type.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        Field phone = JRTCSystemPhone.class.getDeclaredField("sInstance");
        phone.setAccessible(true);
        phone.set(null, null);
    }

    /**
     * Runs what is posted to the main looper, the SDK's events among it.
     */
    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Lets time pass, so that the next tap is not dropped as a repeat.
     */
    protected static void later() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /**
     * A callback of the given type that logs each call as "name[args]"; SDK objects show as their
     * class name.
     */
    protected static <T> T recorder(Class<T> type, List<String> log) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            switch (method.getName()) {
                case "equals":
                    return proxy == args[0];
                case "hashCode":
                    return System.identityHashCode(proxy);
                case "toString":
                    return type.getSimpleName();
                default:
                    List<String> shown = new ArrayList<>();
                    for (Object arg : args == null ? new Object[0] : args) {
                        boolean plain = arg == null || arg instanceof String || arg instanceof Number || arg instanceof Boolean
                                || arg instanceof List;
                        shown.add(plain ? String.valueOf(arg) : arg.getClass().getSimpleName());
                    }
                    log.add(method.getName() + shown);
                    return null;
            }
        }));
    }

    /**
     * The SDK objects behind the engines, where a test stands in for the server.
     */
    protected JRTCRoom roomSdk() {
        return ((JRTCRoomEngineImpl) roomEngine).mRoom;
    }

    protected JRTCGuest guestSdk() {
        return ((JRTCGuestEngineImpl) guestEngine).mGuest;
    }

    protected JRTCAgent agentSdk() {
        return ((JRTCAgentEngineImpl) agentEngine).mAgent;
    }

    /**
     * The texts of the toasts the tip layout shows once the toast ticker (real seconds) has shown
     * at least the given number.
     */
    protected static List<String> toasts(LinearLayout tips, int atLeast) throws InterruptedException {
        JRTCToastManager.getInstance().setTipLayout(tips);
        for (long end = System.currentTimeMillis() + 5000; tips.getChildCount() < atLeast && System.currentTimeMillis() < end; ) {
            Thread.sleep(50);
            idle();
        }
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < tips.getChildCount(); i++) {
            texts.add(((TextView) tips.getChildAt(i).findViewById(R.id.kit_main_text)).getText().toString());
        }
        return texts;
    }

    /**
     * A chat panel at the bottom of the host's screen, hidden until shown, bound to the engine.
     */
    protected static <T extends JRTCCommonEngine<F>, F extends IJRTCCommonEngineCallback> JRTCChatDetailLayout<T, F> chatPanel(AppCompatActivity host, T engine) {
        ConstraintLayout screen = new ConstraintLayout(host);
        host.setContentView(screen);
        JRTCChatDetailLayout<T, F> panel = new JRTCChatDetailLayout<>(host);
        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 300);
        params.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
        screen.addView(panel, params);
        panel.setVisibility(View.GONE);
        panel.bind(engine);
        return panel;
    }

    protected static List<String> tabs(TabLayout tabLayout) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            names.add(String.valueOf(tabLayout.getTabAt(i).getText()));
        }
        return names;
    }

    /**
     * The messages the chat panel's current page shows, as "title: text".
     */
    protected static List<String> shownMessages(JRTCChatDetailLayout<?, ?> panel) {
        idle();
        ViewPager pager = panel.findViewById(R.id.kit_msg_viewpage);
        Fragment page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem());
        RecyclerView list = page.requireView().findViewById(R.id.kit_msg_container_list);
        List<String> shown = new ArrayList<>();
        for (int row = 0; row < list.getChildCount(); row++) {
            View item = list.getChildAt(row);
            boolean received = item.findViewById(R.id.kit_msg_text).getVisibility() == View.VISIBLE;
            TextView title = item.findViewById(received ? R.id.kit_msg_title : R.id.kit_msg_title_right);
            TextView text = item.findViewById(received ? R.id.kit_msg_text : R.id.kit_msg_text_right);
            shown.add(title.getText() + ": " + text.getText());
        }
        return shown;
    }

    protected static AppCompatActivity activity() {
        return Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    /**
     * A room engine logged in as "me" and joined to room "r1", as a host runs it.
     */
    protected JRTCRoomEngine joinedRoom(AppCompatActivity host, IJRTCRoomCallback callback) {
        roomEngine = JRTCRoomEngine.create(host, callback, null);
        roomEngine.login("me", "pw");
        idle();
        roomEngine.join("r1", new JRTCRoomJoinParam());
        idle();
        return roomEngine;
    }

    /**
     * A guest engine logged in as "me", calling group "g1" (call type 1).
     */
    protected JRTCGuestEngine callingGuest(AppCompatActivity host, IJRTCGuestCallback callback) {
        guestEngine = JRTCGuestEngine.create(host, callback, null);
        guestEngine.login("me", "pw");
        idle();
        guestEngine.call("g1", null);
        idle();
        return guestEngine;
    }
}
