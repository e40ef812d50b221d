package com.android.medicine;

import android.app.Activity;
import android.widget.GridView;

import com.android.medicine.activity.loginAndRegist.FG_DieticianInfoOne;
import com.android.medicine.activity.loginAndRegist.FG_DieticianInfoTwo;
import com.android.medicine.activity.loginAndRegist.FG_DieticianVertify;
import com.android.medicine.activity.loginAndRegist.FG_MedicineInfoOne;
import com.android.medicine.activity.loginAndRegist.FG_MedicineInfoThree;
import com.android.medicine.activity.loginAndRegist.FG_MedicineInfoTwo;
import com.android.medicine.activity.loginAndRegist.FG_MedicineVertify;
import com.android.medicine.activity.loginAndRegist.FG_SpecialistVerfityInfo;
import com.android.medicine.activity.loginAndRegist.FG_SpecialistVerfityResult;
import com.android.medicine.activity.loginAndRegist.FG_SpecialistVerfityUpload;
import com.android.medicine.activity.quanzi.FG_GoodField;
import com.android.medicineCommon.utils.FinalDataBase;
import com.qw.qzforexpert.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import server.State;

import static com.android.medicine.Steps.await;
import static com.android.medicine.Steps.awaitStarted;
import static com.android.medicine.Steps.awaitToast;
import static com.android.medicine.Steps.awaitUploads;
import static com.android.medicine.Steps.click;
import static com.android.medicine.Steps.open;
import static com.android.medicine.Steps.openScreen;
import static com.android.medicine.Steps.passwordLogin;
import static com.android.medicine.Steps.pickPhoto;
import static com.android.medicine.Steps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * Qualification: certificates, photo, name and expertise go to the server through the code's own
 * photo chooser, and the expert waits on the result screen.
 */
@RunWith(RobolectricTestRunner.class)
public class QualificationTest extends Backend {

	/** Ticks the expertise tag at the position once the list has come. */
	private static void tick(Activity screen, int position) {
		GridView grid = screen.findViewById(R.id.gv_good_filed);
		// Grid cells exist only once the tag list has arrived, so this waits until the grid has a
		// child at the position. Clicking the cell's checkbox toggles the tag, so ticking the same
		// position twice unticks it.
		await("expertise tags", () -> grid.getChildCount() > position);
		grid.getChildAt(position).findViewById(R.id.tag_checkbox).performClick();
	}

	@Test
	public void pharmacistSendsCertificatesPhotoNameAndExpertise() throws Exception {
		Activity verify = open(passwordLogin("13800000003", "new12345"));
		click(verify, R.id.btn_medicine_entry);
		Activity certificates = open(awaitStarted(FG_MedicineVertify.class));
		// Submitting before any certificate is picked must be refused with the toast, which checks
		// the screen's own validation.
		click(certificates, R.id.submit_info);
		awaitToast("请上传执业药师资格证书");
		pickPhoto(certificates, R.id.medicine_img);
		pickPhoto(certificates, R.id.medicine_img2);
		// Clicking submit before both uploads are stored could send the step without certificate
		// URLs.
		awaitUploads(server, 2);
		click(certificates, R.id.submit_info);

		Activity photo = open(awaitStarted(FG_MedicineInfoOne.class));
		pickPhoto(photo, R.id.head_img);
		// 3 counts the two certificates plus this photo.
		awaitUploads(server, 3);
		click(photo, R.id.next);
		Activity name = open(awaitStarted(FG_MedicineInfoTwo.class));
		type(name, R.id.name, "王明");
		click(name, R.id.next);
		Activity fields = open(awaitStarted(FG_MedicineInfoThree.class));
		tick(fields, 1);
		click(fields, R.id.apply_vertify);
		open(awaitStarted(FG_SpecialistVerfityResult.class));

		State.Account me = server.state().account("13800000003");
		assertEquals(1, me.authStatus());
		assertEquals("孕妇用药", me.expertise());
		// The two certificate URLs come back joined by the separator, so splitting must give
		// exactly two parts, and the second must be an upload the server actually stored.
		String[] certificateUrls = me.certExpertUrl().split("_#QZSP#_");
		assertEquals(2, certificateUrls.length);
		assertNotNull(server.state().upload(certificateUrls[1]));
	}

	@Test
	public void dieticianSendsCertificatesPhotoAndName() throws Exception {
		Activity verify = open(passwordLogin("13800000003", "new12345"));
		click(verify, R.id.btn_dietician_entry);
		Activity certificates = open(awaitStarted(FG_DieticianVertify.class));
		pickPhoto(certificates, R.id.dietician_img_one);
		pickPhoto(certificates, R.id.dietician_img_two);
		awaitUploads(server, 2);
		click(certificates, R.id.submit_info);

		Activity photo = open(awaitStarted(FG_DieticianInfoOne.class));
		pickPhoto(photo, R.id.head_img);
		awaitUploads(server, 3);
		click(photo, R.id.next);
		Activity name = open(awaitStarted(FG_DieticianInfoTwo.class));
		type(name, R.id.name, "王明");
		click(name, R.id.apply_vertify);
		open(awaitStarted(FG_SpecialistVerfityResult.class));

		State.Account me = server.state().account("13800000003");
		assertEquals(1, me.authStatus());
		assertEquals("营养咨询", me.expertise());
	}

	@Test
	public void personInfoStepSendsPhotoNameAndExpertise() throws Exception {
		passwordLogin("13800000003", "new12345");
		// Opens the info screen directly with argument 1, skipping the certificate screens; the
		// login above supplies the session.
		Activity info = open(FG_SpecialistVerfityInfo.creatIntent(RuntimeEnvironment.getApplication(), 1));
		click(info, R.id.btn_authentication);
		awaitToast("请完善个人信息");
		// The upload address is swapped for one where nothing listens, so the first photo's upload
		// fails; the sleep gives that attempt time to run before the real address is restored, and
		// awaitUploads(server, 1) then counts only the second photo.
		String upload = FinalDataBase.baseUrl_new_upload_file;
		FinalDataBase.baseUrl_new_upload_file = "http://127.0.0.1:1/upload"; // nothing listens there: the upload fails
		pickPhoto(info, R.id.user_icon);
		Thread.sleep(500);
		FinalDataBase.baseUrl_new_upload_file = upload;
		pickPhoto(info, R.id.user_icon);
		awaitUploads(server, 1);
		type(info, R.id.et_name, "王明");
		tick(info, 0);
		click(info, R.id.btn_authentication);
		awaitStarted(FG_SpecialistVerfityResult.class);
		assertEquals(1, server.state().account("13800000003").authStatus());
	}

	@Test
	public void qualifiedExpertUploadsARegisterCertificate() throws Exception {
		passwordLogin("13800000001", "pharm123");
		Activity upload = open(FG_SpecialistVerfityUpload.creatIntent(RuntimeEnvironment.getApplication(), ""));
		click(upload, R.id.btn_submit);
		awaitToast("请上传注册证书");
		pickPhoto(upload, R.id.register_img);
		awaitUploads(server, 1);
		click(upload, R.id.btn_submit);
		// Success appears in a dialog rather than a toast, so the wait checks that the latest
		// dialog is showing and that its view holds the text.
		await("the success dialog", () -> ShadowDialog.getLatestDialog().isShowing()
				&& Ui.shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "申请成功"));
		assertEquals(4, server.state().account("13800000001").authStatus());
	}

	@Test
	public void goodFieldSavesTheTickedExpertise() {
		passwordLogin("13800000001", "pharm123");
		Activity goodField = openScreen(FG_GoodField.class, null);
		click(goodField, R.id.custom_text);
		awaitToast("请完善个人信息");
		// Position 0 is ticked and then unticked, leaving 5 and 2, so the saved expertise holds
		// exactly two labels joined by the separator.
		tick(goodField, 0);
		tick(goodField, 5);
		tick(goodField, 2);
		tick(goodField, 0);
		click(goodField, R.id.custom_text);
		awaitToast("保存成功");
		assertEquals("减肥塑形_#QZSP#_儿童用药", server.state().account("13800000001").expertise());
		// A successful save also finishes the screen.
		assertTrue(goodField.isFinishing());
	}
}
