/*
 * Robolectric tests for the purchased-course list, buying a package, invoicing top-ups, applying
 * for and downloading a certificate, and exchanging and using a coupon. Each screen is built with
 * Robolectric.buildActivity and the extras it reads, rather than reached through the Me tab. One
 * StubServer on ports 8080 and 80 serves the whole class, while @Before registers and logs in a
 * new user for every test, so each test works on its own account. The local row() lays the list
 * out itself instead of waiting, and await() turns a wait that ends without its condition into a
 * failure.
 */
package com.privovo.reading.ui.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.privovo.reading.R;
import com.privovo.reading.ReadingApp;
import com.privovo.reading.TestSupport;
import com.privovo.reading.adapter.ListAdapter;
import com.privovo.reading.bean.Certificate;
import com.privovo.reading.bean.Theme;
import com.privovo.reading.bean.TransactionRecord;
import com.privovo.reading.bean.UserCoupon;
import com.privovo.reading.course.PurchaseThemeTask;
import com.privovo.reading.net.ApiClient;
import com.privovo.reading.ui.course.CourseActivity;
import com.privovo.reading.ui.course.PackageCourseActivity;
import com.privovo.reading.ui.me.certificate.ApplyCertificateActivity;
import com.privovo.reading.ui.me.certificate.ApplyRecordActivity;
import com.privovo.reading.ui.me.certificate.DownloadCertificateActivity;
import com.privovo.reading.ui.me.coupon.MyCouponActivity;
import com.privovo.reading.ui.me.recharge.ConfirmInvoiceActivity;
import com.privovo.reading.ui.me.recharge.InvoiceActivity;
import com.privovo.reading.ui.me.recharge.InvoiceHistoryActivity;
import com.privovo.reading.ui.me.recharge.SubmitInvoiceActivity;
import com.privovo.reading.view.popup.BuyCoursePopup;

import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stub.server.StubServer;

/**
 * The screens from another version of the app (J50-J54), each started with the extras its code
 * reads, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class OtherVersionScreensTest {

    private static StubServer server;

    /** Port 80 too: certificates are downloaded from the file host. */
    @BeforeClass
    public static void startServer() throws Exception {
        server = new StubServer(8080, 80).start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @After
    public void settle() {
        // Settles pending work after each test; the server keeps running until @AfterClass.
        TestSupport.settle();
    }

    @Before
    public void logIn() throws Exception {
        // The returned login id is not needed, since the tests act through ReadingApp's current
        // user.
        TestSupport.registerAndLogin(server, "secret1");
    }

    @Test
    public void purchasedThemesAndPackagesOpenTheirScreens() throws Exception {
        // From 60, buying t2 for 20 leaves 40, the value waited for; the package is then bought
        // for the remaining 40 through the API.
        server.addBalance(ReadingApp.getCurrentUserId(), 60);
        Theme theme = new Theme();
        theme.setThemeId("t2");
        theme.setUsefulTime(6);
        // PurchaseThemeTask needs an activity, so a plain one is built just for it.
        PurchaseThemeTask buyTheme = new PurchaseThemeTask(Robolectric.buildActivity(Activity.class).setup().get());
        buyTheme.setParams(theme, 20, false);
        buyTheme.load();
        await(() -> ReadingApp.getCurrentUser().getBalance() == 40);
        ApiClient.userApi.updateBalance(ReadingApp.getCurrentUserId(), "1", "pk1", 40).execute();

        PurchasedCourseActivity activity = Robolectric.buildActivity(PurchasedCourseActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_course);
        // There are two rows, one per purchase. Row 0 is the package and opens
        // PackageCourseActivity with its id; row 1 is the theme and opens CourseActivity with the
        // theme as a serializable extra.
        await(() -> items(list).size() == 2);
        row(list, 0).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PackageCourseActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("pk1", next.getStringExtra("package_course_id"));
        row(list, 1).performClick();
        next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CourseActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("t2", ((Theme) next.getSerializableExtra("theme")).getThemeId());
    }

    @Test
    public void packageIsBoughtWithTheBalanceOrSendsToTopUp() {
        Intent intent = new Intent().putExtra("package_course_id", "pk1");
        PackageCourseActivity activity = Robolectric.buildActivity(PackageCourseActivity.class, intent).setup().get();
        RecyclerView themes = activity.findViewById(R.id.rv_course);
        await(() -> items(themes).size() == 2);
        // The package lists two themes at a price of 40.
        assertEquals("￥40元", text(activity, R.id.tv_new_price));

        // With no balance yet, confirming the purchase sends the user to RechargeManageActivity to
        // top up.
        activity.findViewById(R.id.btn_buy).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(RechargeManageActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Both the server and the cached user are credited, so the second attempt goes ahead; 50
        // less the price of 40 leaves 10, and the buy button is then hidden.
        server.addBalance(ReadingApp.getCurrentUserId(), 50);
        ReadingApp.getCurrentUser().setBalance(50);
        activity.findViewById(R.id.btn_buy).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> "购买成功！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(10, ReadingApp.getCurrentUser().getBalance().intValue());
        assertEquals(View.GONE, activity.findViewById(R.id.btn_buy).getVisibility());
    }

    @Test
    public void topUpRecordsAreInvoiced() {
        RechargeManageActivity manage = Robolectric.buildActivity(RechargeManageActivity.class).setup().get();
        // The top-up fragment is the one shown first in the main container, and the invoice link
        // opens InvoiceActivity.
        assertTrue(manage.getSupportFragmentManager().findFragmentById(R.id.fl_main_content) instanceof AccountTopUpFragment);
        manage.findViewById(R.id.tv_invoice).performClick();
        assertEquals(InvoiceActivity.class.getName(), shadowOf(manage).getNextStartedActivity().getComponent().getClassName());

        // Two top-ups of 30 and 20 give two invoiceable records, so checking all makes the total
        // 30 + 20 = 50.
        server.addBalance(ReadingApp.getCurrentUserId(), 30);
        server.addBalance(ReadingApp.getCurrentUserId(), 20);
        InvoiceActivity invoice = Robolectric.buildActivity(InvoiceActivity.class).setup().get();
        await(() -> items(invoice.findViewById(R.id.recycler_view)).size() == 2);
        invoice.findViewById(R.id.iv_check_all).performClick();
        assertEquals("共50元", text(invoice, R.id.tv_total_money));
        SubmitInvoiceActivity submit = submitInvoice(invoice);

        ConfirmInvoiceActivity confirm = (ConfirmInvoiceActivity) TestSupport.openNext(submit);
        // While the confirmation dialog shows, the submit button stays disabled; confirming the
        // dialog finishes the confirm, form and list screens together.
        confirm.findViewById(R.id.btn_submit).performClick();
        await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        assertEquals(false, confirm.findViewById(R.id.btn_submit).isEnabled());
        MeJobsTest.confirm();
        assertTrue(confirm.isFinishing() && submit.isFinishing() && invoice.isFinishing());

        InvoiceHistoryActivity history = Robolectric.buildActivity(InvoiceHistoryActivity.class).setup().get();
        // The sent invoice then appears as the single entry in the history, and the history's back
        // button closes that screen.
        await(() -> items(history.findViewById(R.id.recycler_view)).size() == 1);
        history.findViewById(R.id.iv_back).performClick();
        assertTrue(history.isFinishing());
    }

    @Test
    public void afterAnInvoiceCheckAllTakesTheRecordLeft() {
        // The first top-up of 30 is invoiced, and a second of 20 reaches the server before the
        // confirm screen is submitted.
        server.addBalance(ReadingApp.getCurrentUserId(), 30);
        InvoiceActivity invoice = Robolectric.buildActivity(InvoiceActivity.class).setup().get();
        await(() -> items(invoice.findViewById(R.id.recycler_view)).size() == 1);
        invoice.findViewById(R.id.iv_check_all).performClick();
        SubmitInvoiceActivity submit = submitInvoice(invoice);
        server.addBalance(ReadingApp.getCurrentUserId(), 20);
        TestSupport.openNext(submit).findViewById(R.id.btn_submit).performClick();
        await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());

        // The dialog closed with back: the invoice screen below lists the newer top-up.
        ShadowDialog.getLatestDialog().cancel();
        // Record 0 must be the top-up of 20, and checking all totals 20, so the invoiced 30 is no
        // longer offered.
        await(() -> ((TransactionRecord) items(invoice.findViewById(R.id.recycler_view)).get(0)).getTransactionAmount() == 20);
        invoice.findViewById(R.id.iv_check_all).performClick();
        assertEquals("共20元", text(invoice, R.id.tv_total_money));
    }

    /** 下一步 on the invoice list, then the form filled in for a person and sent; returns the form. */
    private static SubmitInvoiceActivity submitInvoice(InvoiceActivity invoice) {
        // Moves from the list to the form, fills it in for a personal invoice and submits it; the
        // caller opens the confirm screen this starts.
        invoice.findViewById(R.id.btn_next).performClick();
        SubmitInvoiceActivity submit = (SubmitInvoiceActivity) TestSupport.openNext(invoice);
        submit.findViewById(R.id.rb_personal).performClick();
        ((EditText) submit.findViewById(R.id.et_title)).setText("张三");
        ((EditText) submit.findViewById(R.id.et_text_no)).setText("91110000");
        ((EditText) submit.findViewById(R.id.et_email)).setText("zhang@mail.example");
        ((EditText) submit.findViewById(R.id.et_tel)).setText("13700001234");
        submit.findViewById(R.id.btn_submit).performClick();
        return submit;
    }

    @Test
    public void certificateIsAppliedForFromFinishedThemes() throws Exception {
        // Enrolling in c5 with 1 gives the screen one theme to offer.
        ApiClient.courseApi.enrollCourse(1, "c5", ReadingApp.getCurrentUserId()).execute();
        ApplyCertificateActivity activity = Robolectric.buildActivity(ApplyCertificateActivity.class).setup().get();
        await(() -> items(activity.findViewById(R.id.rv_course)).size() == 1);
        // Finished while the screen is open: listed once the list reloads after the download.
        ApiClient.courseApi.enrollCourse(1, "c6", ReadingApp.getCurrentUserId()).execute();
        activity.findViewById(R.id.iv_check_all).performClick();
        // With one course checked, the summary counts one course and one hour.
        assertEquals("已选1门课程，共计1学时", text(activity, R.id.tv_selected));

        // Next shows the name entry, and confirming it shows the certificate preview; the
        // preview's own confirm closes the entry and resets the selection to zero.
        activity.findViewById(R.id.btn_next).performClick();
        ((EditText) activity.findViewById(R.id.et_name)).setText("张三");
        activity.findViewById(R.id.btn_confirm).performClick();
        await(() -> activity.findViewById(R.id.iv_certificate) != null);
        ((View) activity.findViewById(R.id.iv_certificate).getParent()).findViewById(R.id.btn_confirm).performClick();
        await(() -> activity.findViewById(R.id.et_name) == null);
        assertEquals("已选0门课程，共计0学时", text(activity, R.id.tv_selected));
        // The image came from the file host and went to the gallery, which Robolectric's MediaStore
        // cannot hold, so saving reports its failure rather than "下载失败！".
        await(() -> "保存失败".equals(ShadowToast.getTextOfLatestToast()));
        // After the reload, the first listed theme is t4, and checking all selects it alone.
        await(() -> "t4".equals(((Theme) items(activity.findViewById(R.id.rv_course)).get(0)).getThemeId()));
        activity.findViewById(R.id.iv_check_all).performClick();
        assertEquals("已选1门课程，共计1学时", text(activity, R.id.tv_selected));

        ApplyRecordActivity records = Robolectric.buildActivity(ApplyRecordActivity.class).setup().get();
        // The single application record is passed as the certificate extra to the download screen.
        await(() -> items(records.findViewById(R.id.rv_record)).size() == 1);
        Intent shown = new Intent().putExtra("certificate", (Certificate) items(records.findViewById(R.id.rv_record)).get(0));
        DownloadCertificateActivity download = Robolectric.buildActivity(DownloadCertificateActivity.class, shown).setup().get();
        assertTrue(download.findViewById(R.id.btn_download).isEnabled());
        // The toast count is taken first so the wait needs a new toast, not an earlier one; the
        // button is expected to be enabled again once saving ends.
        int toasts = ShadowToast.shownToastCount();
        download.findViewById(R.id.btn_download).performClick();
        await(() -> ShadowToast.shownToastCount() > toasts && download.findViewById(R.id.btn_download).isEnabled());
        assertEquals("保存失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void couponIsExchangedAndChosenWhenBuying() throws Exception {
        MyCouponActivity activity = Robolectric.buildActivity(MyCouponActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_code)).setText("READ8OFF");
        // Exchanging the code adds one coupon to the list, and exchanging it a second time is
        // refused with a toast.
        activity.findViewById(R.id.btn_exchange).performClick();
        await(() -> items(activity.findViewById(R.id.recycler_view)).size() == 1);
        activity.findViewById(R.id.btn_exchange).performClick();
        await(() -> "该兑换码已兑换过".equals(ShadowToast.getTextOfLatestToast()));

        List<UserCoupon> coupons = ApiClient.userApi.getUserCoupons(ReadingApp.getCurrentUserId()).execute().body().getData();
        // The popup is shown over the coupon screen with the user's coupons and a price of 100.
        new BuyCoursePopup(activity, coupons, 100).show();
        assertEquals("花费100元购买课程", text(activity, R.id.tv_purchase_price));
        // Using the coupon brings the price shown down to 80.
        activity.findViewById(R.id.rb_use_coupon).performClick();
        assertEquals("花费80元购买课程", text(activity, R.id.tv_purchase_price));
        // Opening the coupon list, clicking row 0 and then closing the list leaves no coupon
        // chosen and the price back at 100.
        activity.findViewById(R.id.tv_coupon).performClick();
        RecyclerView choices = activity.findViewById(R.id.rv_list_view);
        row(choices, 0).performClick();
        activity.findViewById(R.id.iv_close).performClick();
        assertEquals("请选择折扣券", text(activity, R.id.tv_coupon));
        assertEquals("花费100元购买课程", text(activity, R.id.tv_purchase_price));
    }

    private static List<?> items(View list) {
        // Throws a ClassCastException unless the view is a RecyclerView whose adapter is a
        // ListAdapter.
        return ((ListAdapter<?>) ((RecyclerView) list).getAdapter()).getItems();
    }

    private static View row(RecyclerView list, int position) {
        // Measuring and laying out at a fixed 1080 by 1920 creates the view holders that fit in
        // that area at once. The position is an adapter position, and a row beyond that height has
        // no holder, which gives a NullPointerException.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void await(BooleanSupplier done) {
        // If the wait ends with the condition still false, the assertion fails with the message
        // here rather than letting a later step fail on missing data.
        TestSupport.idleUntil(done);
        assertTrue("no reply from the stand-in", done.getAsBoolean());
    }
}
