/*
 * Robolectric tests for Dispatcher's toolbar menu routing, Play services telemetry sending,
 * reCAPTCHA token handling and sign-in request checks. Menu tests chain the ActionMenuView through
 * ui.Callbacks to the Toolbar and a MenuBridge. That bridge's window callback is a proxy that logs
 * its arguments into selected. Service tests use a local Binder and completed Tasks.
 */
package actionbar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.os.Binder;
import android.os.Parcel;
import android.view.MenuItem;
import android.view.Window;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;

import app.core.Dispatcher;
import app.core.ProviderRequest;
import auth.ConfigFetchException;
import com.google.android.gms.common.internal.TelemetryData;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.android.recaptcha.RecaptchaAction;
import com.google.android.recaptcha.RecaptchaTasksClient;
import com.google.firebase.auth.FirebaseAuth;
import menu.MenuModel;
import telemetry.TelemetryClient;
import telemetry.TelemetryService;

import java.io.IOException;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

@RunWith(RobolectricTestRunner.class)
public class ToolbarAndServicesTest {
    /**
     * Every call on barAnswers' window proxy appends its arguments here.
     */
    final List<Object> selected = new ArrayList<>();
    final MenuItem item = new RoboMenuItem(1);
    final MenuModel model = new MenuModel();
    final ActionMenuView view = new ActionMenuView();
    final Toolbar toolbar = new Toolbar();
    final Dispatcher menuCallback = new Dispatcher(view, 0);

    void barAnswers() {
        // The handler answers with addAll's result, true for a non-empty argument list, so the
        // proxy's onMenuItemSelected returns true.
        Window.Callback window = (Window.Callback) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{Window.Callback.class}, (proxy, method, args) -> selected.addAll(List.of(args)));
        view.mOnMenuItemClickListener = new ui.Callbacks(toolbar, 10);
        // Calling this again later restores any link a test has removed.
        toolbar.mOnMenuItemClickListener = new MenuBridge(new ToolbarBar(window));
    }

    @Test
    public void toolbarMenuItemGoesToTheWindowCallback() {
        barAnswers();
        assertTrue(menuCallback.onMenuItemSelected(model, item));
        // The window callback got 0 and the item, in that order, as its onMenuItemSelected
        // arguments.
        assertEquals(List.of(0, item), selected);

        List<MenuModel> changed = new ArrayList<>();
        view.mMenuBuilderCallback = new menu.MenuCallback() {
            public boolean onMenuItemSelected(MenuModel menu, MenuItem menuItem) {
                return false;
            }

            public void onMenuChanged(MenuModel menu) {
                changed.add(menu);
            }
        };
        // Menu changes go to the view's menu builder callback with the same model.
        menuCallback.onMenuChanged(model);
        assertEquals(List.of(model), changed);
    }

    @Test
    public void toolbarMenuItemStopsEarlierWhenItCan() {
        // Before any wiring, selection is not handled.
        assertFalse(menuCallback.onMenuItemSelected(model, item));
        barAnswers();
        toolbar.mOnMenuItemClickListener = null;
        // With the toolbar's listener removed, the chain breaks and selection fails.
        assertFalse(menuCallback.onMenuItemSelected(model, item));
        barAnswers();
        toolbar.mMenuHostHelper.tookItem = true;
        // When the toolbar's menu host helper takes the item, selection succeeds without reaching
        // the window callback, so selected stays empty.
        assertTrue(menuCallback.onMenuItemSelected(model, item));
        assertTrue(selected.isEmpty());
    }

    /** Stands in for Play services: receives the telemetry transaction. */
    static final class PlayServices extends Binder {
        int code;
        TelemetryData received;

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
            this.code = code;
            // Binder's enforceInterface throws SecurityException on a different descriptor, so
            // passing means the sender wrote TelemetryService's class name.
            data.enforceInterface(TelemetryService.class.getName());
            received = TelemetryData.CREATOR.createFromParcel(data);
            return true;
        }
    }

    @Test
    public void telemetryIsSentToPlayServices() {
        PlayServices playServices = new PlayServices();
        TaskCompletionSource<Object> completion = new TaskCompletionSource<>();
        new Dispatcher(new TelemetryData(7, null), 0).accept(new TelemetryClient(playServices), completion);
        // The data arrives under transaction code 1 and round-trips the value 7.
        assertEquals(1, playServices.code);
        assertEquals(7, playServices.received.zaa());
        assertTrue(completion.getTask().isSuccessful());
        // The completion source succeeds, carrying a null result.
        assertNull(completion.getTask().getResult());
    }

    @Test
    public void recaptchaTokenComesFromTheClient() {
        RecaptchaTasksClient client = action -> Tasks.forResult("token for " + action.action);
        // then takes a completed Task of the client and returns the client's token Task.
        Task<?> token = (Task<?>) new Dispatcher(new RecaptchaAction("login")).then(Tasks.forResult(client));
        assertEquals("token for login", token.getResult());
    }

    @Test
    public void recaptchaConfigFailureGivesAnEmptyTokenAndOthersFail() {
        Dispatcher handler = new Dispatcher(new RecaptchaAction("login"));
        // A config fetch failure turns into a successful empty-string token.
        assertEquals("", ((Task<?>) handler.then(Tasks.forException(new ConfigFetchException("no config")))).getResult());
        IOException other = new IOException("offline");
        // Any other failure passes through as the very same exception.
        assertSame(other, ((Task<?>) handler.then(Tasks.forException(other))).getException());
    }

    @Test
    public void federatedSignInRequestNeedsAnAllowedProvider() {
        FirebaseAuth auth = new FirebaseAuth();
        ProviderRequest request = Dispatcher.createCredential("github.com", auth);
        assertEquals("github.com", request.providerId);
        assertSame(auth, request.auth);
        // An empty id or facebook.com throws IllegalArgumentException, and null auth throws
        // NullPointerException, while github.com is accepted.
        assertThrows(IllegalArgumentException.class, () -> Dispatcher.createCredential("", auth));
        assertThrows(IllegalArgumentException.class, () -> Dispatcher.createCredential("facebook.com", auth));
        assertThrows(NullPointerException.class, () -> Dispatcher.createCredential("github.com", null));
    }
}
