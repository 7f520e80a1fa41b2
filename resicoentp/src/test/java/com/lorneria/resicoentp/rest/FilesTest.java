/*
 * Drives the older app's attachment, document-reader and crash-report code under Robolectric
 * against an in-process server whose Store the tests read and write directly. Helpers seed PNG
 * files and contracts into Server.store(), and each test opens a screen, taps through it, then
 * checks both the views and what the store holds afterwards. Activities started for a result are
 * rebuilt from a parceled copy of their intent and answered the same way, so lists cross screens
 * as copies. PostCrashUtils' static throttle field is reset by reflection before each crash report
 * the tests need sent.
 */
package com.lorneria.resicoentp.rest;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Parcel;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.lorneria.resicoentp.OldAppTest;
import com.lorneria.resicoentp.R;
import com.lorneria.resicoentp.api.BaseApi;
import com.lorneria.resicoentp.base.bean.ObjectBean;
import com.lorneria.resicoentp.base.activity.ImageListActivity;
import com.lorneria.resicoentp.base.activity.TbsActivity;
import com.lorneria.resicoentp.base.adapter.BaseRvAdapter;
import com.lorneria.resicoentp.contract.activity.ContractDetailsActivity;
import com.lorneria.resicoentp.contract.activity.EditContractActivity;
import com.lorneria.resicoentp.crash.PostCrashUtils;
import com.lorneria.resicoentp.netutils.RetrofitManager;
import com.lorneria.resicoentp.utils.SelectPhotoUtils;
import com.tencent.smtt.sdk.TbsReaderView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import stubs.server.OldFileArea;
import stubs.server.OldHomeArea;
import stubs.server.OldManageArea;
import stubs.server.Server;
import stubs.server.Store;

/** The older app's images and documents: the image list and its full-screen viewer, the document reader, crash reports. */
@RunWith(RobolectricTestRunner.class)
public class FilesTest extends OldAppTest {

    /** A picture of w x h in one colour, as PNG bytes. */
    private static byte[] png(int w, int h, int color) throws IOException {
        // Bitmap.compress writes only to a stream, so the picture goes through a temp file and is
        // read back whole; PNG is lossless, so the quality argument of 100 has no effect.
        File f = File.createTempFile("pic", ".png");
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        // One flat colour keeps the bytes small; the tests tell pictures apart by width and
        // height, not by colour.
        b.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Files.readAllBytes(f.toPath());
    }

    /** A file on record at the stand-in; returns its id. */
    private static String file(String name, byte[] bytes) {
        Store.StoredFile f = new Store.StoredFile();
        // The nanoTime suffix keeps ids from separate calls apart, so several files can be seeded
        // in one test.
        f.id = "f" + System.nanoTime();
        f.name = name;
        // Takes the text after the last dot, e.g. "a.png" gives "png"; a name with no dot has
        // lastIndexOf -1, so the whole name becomes the extension.
        f.ext = name.substring(name.lastIndexOf('.') + 1);
        // Only "png" gets an image type; the PDF used below is stored as application/octet-stream.
        f.contentType = f.ext.equals("png") ? "image/png" : "application/octet-stream";
        f.bytes = bytes;
        // Writes to the shared store are made under its lock, as in contract below.
        synchronized (Server.store()) {
            Server.store().files.put(f.id, f);
        }
        return f.id;
    }

    /** A normal contract with the given attachments, of a set-up company of phone (made by the back office's path). */
    private static OldManageArea.Contract contract(String phone, int fileType, String... fileIds) throws IOException {
        // The company is created over HTTP at the backend.url system property, with the
        // established status, and the response's data field is its id, used for enterpriseId and
        // to find its cooperation below.
        RequestBody json = RequestBody.create(MediaType.parse("application/json"), JSON.toJSONString(Map.of("phone", phone,
                "cooperationName", "合作方" + phone, "companyName", "科技" + phone, "status", OldHomeArea.ESTABLISHED)));
        String company;
        try (okhttp3.Response r = new OkHttpClient().newCall(new Request.Builder()
                .url(System.getProperty("backend.url") + "/_stub/old/company").post(json).build()).execute()) {
            company = JSON.parseObject(r.body().string()).getString("data");
        }
        OldManageArea.Data data = Server.store().area(OldManageArea.Data.class);
        OldManageArea.Customer buyer = new OldManageArea.Customer();
        OldManageArea.Contract k = new OldManageArea.Contract();
        synchronized (Server.store()) {
            buyer.customerId = "c" + System.nanoTime();
            // The phone must already belong to a user in the store; each test calls login with the
            // same phone before calling this.
            buyer.userId = Server.store().userByMobile(phone).id;
            buyer.cooperationId = Server.store().area(OldHomeArea.Data.class).companies.get(company).cooperationId;
            buyer.customerName = "申酉商贸";
            // For an 11-digit phone, substring(8) is its last three digits, e.g. one ending in
            // 2101 gives a suffix of 101; a phone shorter than 8 characters would throw.
            buyer.taxpayerId = "91110000X" + phone.substring(8);
            buyer.taxpayerType = OldManageArea.SMALL;
            data.customers.put(buyer.customerId, buyer);
            k.contractId = "k" + System.nanoTime();
            k.userId = buyer.userId;
            k.enterpriseId = company;
            k.customerId = buyer.customerId;
            k.contractName = "设计合同";
            k.category = OldManageArea.CGHT;
            k.contractMoney = new BigDecimal("5000");
            k.contractOrderDate = "2026-10-01";
            // Passed through unchanged; the image test passes 1 and the PDF test passes 2.
            k.fileType = fileType;
            // Ids are kept in the order given, so the first argument is the first attachment the
            // edit screen lists.
            k.fileIds.addAll(List.of(fileIds));
            data.contracts.put(k.contractId, k);
        }
        return k;
    }

    /** The intent as the other activity gets it on a phone: through a Parcel, so its lists are copies. */
    private static Intent parceled(Intent i) {
        Parcel p = Parcel.obtain();
        try {
            i.writeToParcel(p, 0);
            // Writing leaves the position at the end; rewinding is needed, or createFromParcel
            // would read past the written data.
            p.setDataPosition(0);
            return Intent.CREATOR.createFromParcel(p);
        } finally {
            // Recycled in finally so the pooled Parcel is returned even if unparceling throws.
            p.recycle();
        }
    }

    /** The activity a screen started for a result. */
    private static <T extends Activity> T startedFrom(Activity from, Class<T> type) {
        // Takes the next queued for-result start and fails fast if it is not the expected screen,
        // before building it.
        Intent i = shadowOf(from).getNextStartedActivityForResult().intent;
        assertEquals(type.getName(), i.getComponent().getClassName());
        // setup() runs the lifecycle through resume, so views and any loading the screen starts
        // are in place on return.
        return Robolectric.buildActivity(type, parceled(i)).setup().get();
    }

    /** Hands what child set as its result back to the screen that opened it for a result. */
    private static void answer(Activity from, Activity child) {
        // The result intent is parceled like the request, so the opener gets a copy rather than
        // the child's own objects.
        shadowOf(from).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), parceled(shadowOf(child).getResultIntent()));
    }

    private static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    /** The tile at pos of the image grid, laid out so it can be tapped. */
    private static View tile(ImageListActivity a, int pos) {
        RecyclerView rv = a.findViewById(R.id.rv_image_list);
        // Width exactly 1080 and height at most 1920; without measure and layout the RecyclerView
        // binds no holders and findViewHolderForAdapterPosition returns null.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    @SuppressWarnings("unchecked")
    private static List<String> tiles(ImageListActivity a) {
        // The adapter's backing list: one URL string per image plus an empty string for the add
        // tile at the end.
        return ((BaseRvAdapter<String>) ((RecyclerView) a.findViewById(R.id.rv_image_list)).getAdapter()).getList();
    }

    /** The first view of type in v's tree. */
    private static <T extends View> T find(View v, Class<T> type) {
        // Depth-first, parent before children; returns null when nothing in the tree matches.
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T f = find(((ViewGroup) v).getChildAt(i), type);
                if (f != null) return f;
            }
        return null;
    }

    // a contract's attachments from its edit screen: the list of images, one full screen with its page number,
    // one deleted, one picked from the album; saved back and submitted, the new one uploaded to the stand-in.
    @Test
    public void browsesViewsDeletesAndAddsImages() throws Exception {
        login("13900002101");
        // The two pictures differ in size, 40x30 and 20x20, so the viewer's page can be matched to
        // the kept file by its width.
        String kept = file("门头.png", png(40, 30, 0xFF3366CC)), dropped = file("旧照.png", png(20, 20, 0xFFCC3333));
        OldManageArea.Contract k = contract("13900002101", 1, kept, dropped);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        ARouter.getInstance().build("/com/lorneria/entp/contract/edit").withString("mContractId", k.contractId).navigation();
        EditContractActivity edit = started(EditContractActivity.class);
        await(() -> "2".equals(text(edit.findViewById(R.id.tv_contract_img_num))));

        tap(edit.findViewById(R.id.tv_contract_updata_img));
        ImageListActivity list = startedFrom(edit, ImageListActivity.class);
        assertEquals("上传合同附件", text(list.findViewById(R.id.title_center_txt)));
        // Two images plus the empty add tile make three entries.
        assertEquals(3, tiles(list).size());
        assertTrue(tiles(list).get(0).contains("/files/" + kept + "/"));
        assertEquals("", tiles(list).get(2));

        tile(list, 0).performClick();
        Dialog viewer = ShadowDialog.getLatestDialog();
        assertTrue(viewer.isShowing());
        ViewPager pager = find(viewer.getWindow().getDecorView(), ViewPager.class);
        assertEquals(0, pager.getCurrentItem());
        View root = (View) pager.getParent();
        // The label beside the pager counts only real images, so the first of two shows as 1/2 and
        // the add tile is not counted.
        assertEquals("1/2", text(((ViewGroup) root).getChildAt(1)));
        ImageView[] page = new ImageView[1];
        // The one-slot array lets the lambda hand out the view it found; a width of 40 proves the
        // kept picture loaded, not the 20-wide one.
        await(() -> (page[0] = find(pager, ImageView.class)) != null && page[0].getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) page[0].getDrawable()).getBitmap().getWidth() == 40);
        // Tapping the shown picture closes the viewer.
        page[0].performClick();
        assertFalse(viewer.isShowing());

        tile(list, 1).findViewById(R.id.iv_del_img).performClick();
        assertEquals(2, tiles(list).size());
        // After the delete the list is the kept image and the add tile, so position 1 is now the
        // add tile, which opens the photo picker.
        tile(list, 1).performClick();
        SelectPhotoUtils.PickPhotoActivity picker = startedFrom(list, SelectPhotoUtils.PickPhotoActivity.class);
        Intent album = shadowOf(picker).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, album.getAction());
        File photo = File.createTempFile("album", ".png");
        Files.write(photo.toPath(), png(64, 48, 0xFF33AA55));
        // The album answers with a file Uri of a 64x48 picture, which the list then holds as a
        // file: URI string.
        shadowOf(picker).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        answer(list, picker);
        assertEquals(3, tiles(list).size());
        // The new picture goes in before the add tile, at position 1, leaving the add tile last.
        assertTrue(tiles(list).get(1).startsWith("file:/"));

        tap(list.findViewById(R.id.tv_add_imglist));
        assertTrue(list.isFinishing());
        answer(edit, list);
        // Two after one delete and one add; the count comes back through the list's result.
        assertEquals("2", text(edit.findViewById(R.id.tv_contract_img_num)));
        tap(edit.findViewById(R.id.ll_submit_btn));
        await(edit::isFinishing);
        assertEquals(2, k.fileIds.size());
        assertTrue(k.fileIds.contains(kept));
        assertFalse(k.fileIds.contains(dropped));
        // The order of fileIds after saving is not assumed; the new id is whichever entry is not
        // the kept one.
        String added = k.fileIds.get(0).equals(kept) ? k.fileIds.get(1) : k.fileIds.get(0);
        // Decoding the uploaded bytes and finding width 64 shows the album picture itself was
        // uploaded.
        Bitmap got = android.graphics.BitmapFactory.decodeByteArray(Server.store().files.get(added).bytes, 0, Server.store().files.get(added).bytes.length);
        assertNotNull(got);
        assertEquals(64, got.getWidth());
    }

    // a contract's PDF from its details screen: downloaded from its URL, then shown by the TBS reader; opened
    // again, the copy on the phone is shown without the server.
    @Test
    public void previewsDocument() throws Exception {
        login("13900002102");
        // The reader step is checked only by comparing these bytes with the saved copy, so a short
        // body after a PDF header is enough.
        byte[] pdf = "%PDF-1.4 设计合同".getBytes(StandardCharsets.UTF_8);
        String id = file("设计合同.pdf", pdf);
        OldManageArea.Contract k = contract("13900002102", 2, id);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ARouter.getInstance().build("/com/lorneria/entp/contract/details").withString("mContractId", k.contractId).navigation();
        ContractDetailsActivity details = started(ContractDetailsActivity.class);
        await(() -> "设计合同".equals(text(details.findViewById(R.id.tv_contract_name))));
        details.findViewById(R.id.iv_contract_img).performClick();
        Intent open = shadowOf(details).getNextStartedActivity();
        TbsActivity tbs = Robolectric.buildActivity(TbsActivity.class, open).setup().get();
        assertEquals("合同附件", text(tbs.findViewById(R.id.title_center_txt)));
        // Taken right after setup, while the download it covers is still running.
        Dialog loading = ShadowDialog.getLatestDialog();
        // The saved copy is named after the last path segment of the url extra, e.g. a url ending
        // in /a.pdf gives download/test/document/a.pdf under external storage.
        File saved = new File(Environment.getExternalStorageDirectory(), "download/test/document/" + open.getStringExtra("url").substring(open.getStringExtra("url").lastIndexOf('/') + 1));
        await(() -> !loading.isShowing());
        assertArrayEquals(pdf, Files.readAllBytes(saved.toPath()));
        ViewGroup reader = tbs.findViewById(R.id.tbsView);
        assertTrue(reader.getChildAt(0) instanceof TbsReaderView);

        // With the file gone from the store, the second opening can only succeed from the copy on
        // the phone.
        Server.store().files.remove(id);
        TbsActivity again = Robolectric.buildActivity(TbsActivity.class, open).setup().get();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(((ViewGroup) again.findViewById(R.id.tbsView)).getChildAt(0) instanceof TbsReaderView);

        assertTrue(saved.delete()); // gone from the phone too: the failed download closes the dialog and says so
        Robolectric.buildActivity(TbsActivity.class, open).setup();
        Dialog failing = ShadowDialog.getLatestDialog();
        await(() -> !failing.isShowing());
        assertEquals("文件下载失败", ShadowToast.getTextOfLatestToast());
    }

    /** Lets PostCrashUtils' one-minute window pass (its clock is the wall clock of the last report). */
    private static void minutePassed() throws ReflectiveOperationException {
        // lastTime is private and static, so reflection is the only way in; setting it to 0 makes
        // the last report look long past.
        Field last = PostCrashUtils.class.getDeclaredField("lastTime");
        last.setAccessible(true);
        last.setLong(null, 0);
    }

    private static List<OldFileArea.Mail> mails() {
        // The mailbox list is read without the store's lock.
        return Server.store().area(OldFileArea.Data.class).mails;
    }

    // a failure the network code catches (here a refresh that timed out) goes to the crash mailbox with its
    // stack trace and the user it happened to.
    @Test
    public void reportsCrash() throws Exception {
        login("13900002103");
        minutePassed();
        // Counting first makes the checks independent of mails sent by other tests.
        int before = mails().size();
        // The mail is awaited rather than checked at once, and only the new entries are inspected.
        PostCrashUtils.postCrash(RuntimeEnvironment.getApplication(), new SocketTimeoutException("refresh token timed out"));
        await(() -> mails().size() == before + 1);
        OldFileArea.Mail m = mails().get(before);
        assertEquals("android bug", m.subject);
        assertEquals("crash-report@mail.example", m.to);
        assertTrue(m.content.contains("java.net.SocketTimeoutException: refresh token timed out"));
        // The exception is created inside this test method, so its stack trace includes this
        // frame.
        assertTrue(m.content.contains("at com.lorneria.resicoentp.rest.FilesTest.reportsCrash"));
        assertEquals(Server.store().userByMobile("13900002103").id, m.userId);
    }

    // Rules: a second report within a minute is not sent; the relay refuses a mail without content; a document
    // without an address is refused by the reader screen.
    @Test
    public void refusals() throws Exception {
        minutePassed();
        int before = mails().size();
        PostCrashUtils.postCrash(RuntimeEnvironment.getApplication(), new IllegalStateException("first"));
        // Sent within a minute of the first, so it is dropped.
        PostCrashUtils.postCrash(RuntimeEnvironment.getApplication(), new IllegalStateException("second"));
        minutePassed();
        PostCrashUtils.postCrash(RuntimeEnvironment.getApplication(), new IllegalStateException("third"));
        await(() -> mails().size() == before + 2);
        // The (?s) flag lets .* cross the stack trace's line breaks to pull out the message word;
        // sorting makes the check independent of which mail arrives first.
        assertEquals(List.of("first", "third"), mails().subList(before, before + 2).stream()
                .map(m -> m.content.replaceAll("(?s).*IllegalStateException: (\\w+).*", "$1")).sorted().collect(Collectors.toList()));
        // This test logs no one in, and the first mail carries no user id.
        assertNull(mails().get(before).userId);

        // Initialised before create(), which builds the API from the configured Retrofit.
        RetrofitManager.getInstance().initRetrofit(RuntimeEnvironment.getApplication());
        // The body has an address and subject but no content field, which the server refuses.
        ObjectBean<Object> refused = RetrofitManager.getInstance().create(BaseApi.class).postCrash(RequestBody.create(
                MediaType.parse("application/json"), JSON.toJSONString(Map.of("addresseeEmail", "crash-report@mail.example", "subject", "android bug"))))
                .execute().body();
        assertEquals(Server.FAIL, refused.getCode());
        assertEquals("邮件内容不能为空", refused.getErrmsg());

        // The intent has no url extra, so the screen finishes at once and adds no reader view.
        TbsActivity tbs = Robolectric.buildActivity(TbsActivity.class, new Intent().putExtra("formType", "清单附件")).setup().get();
        assertTrue(tbs.isFinishing());
        assertEquals(0, ((ViewGroup) tbs.findViewById(R.id.tbsView)).getChildCount());
    }
}
