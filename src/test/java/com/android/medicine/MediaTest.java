/*
 * Drives photo flows through MediaSteps: taking a photo with the camera and cropping it, picking
 * pictures from the fake media store, and using the app's own camera screen. Before each test the
 * pharmacist's login prefs are written and a camera app is registered, so capture intents resolve.
 * The server's upload count and the app's toasts tell whether a photo reached the server. The
 * camera screen gets no real surface or focus, so the test calls its surface callbacks and the
 * autofocus callback by hand.
 */
package com.android.medicine;

import android.app.Activity;
import android.app.Dialog;
import android.app.Instrumentation;
import android.content.Intent;
import android.hardware.Camera;
import android.support.v4.app.FragmentActivity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.GridView;

import com.android.medicine.activity.FG_CameraCustomerize;
import com.android.medicine.activity.loginAndRegist.FG_MedicineInfoOne;
import com.android.medicine.activity.loginAndRegist.FG_MedicineInfoTwo;
import com.android.medicine.activity.quanzi.FG_CirclePersonInfo;
import com.android.medicine.activity.quanzi.FG_Post;
import com.android.medicine.activity.quanzi.FG_V4CircleDetail;
import com.android.medicineCommon.richeditor.RichTextEditor;
import com.android.uiUtils.AC_ContainFGBase;
import com.qw.qzforexpert.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.lang.reflect.Field;

import static com.android.medicine.Steps.await;
import static com.android.medicine.Steps.awaitShown;
import static com.android.medicine.Steps.awaitToast;
import static com.android.medicine.Steps.awaitUploads;
import static com.android.medicine.Steps.click;
import static com.android.medicine.Steps.open;
import static com.android.medicine.Steps.openScreen;
import static com.android.medicine.Steps.openStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Photos: taken with the camera and cropped, picked from the media store, previewed; the app's own camera screen. */
@RunWith(RobolectricTestRunner.class)
public class MediaTest extends Backend {

	@Before
	public void logIn() {
		// The launcher intent is dropped; only the prefs matter, because the tests open their
		// screens directly.
		LoggedIn.asPharmacist(server);
		MediaSteps.camera();
	}

	/**
	 * After the avatar is taken and one upload is saved, a second tap on the avatar opens a
	 * preview instead of the photo chooser, showing picture 1 of 1.
	 */
	@Test
	public void anAvatarTakenWithTheCameraIsCroppedSavedAndPreviewed() throws Exception {
		Activity info = openScreen(FG_CirclePersonInfo.class, null);
		awaitShown(info, "慢病用药");
		MediaSteps.takePhoto(info, R.id.civ_user);
		awaitUploads(server, 1);
		awaitToast("保存成功");

		click(info, R.id.civ_user);
		Dialog preview = ShadowDialog.getLatestDialog();
		assertTrue(preview.isShowing());
		assertTrue(Ui.shows(preview.getWindow().getDecorView(), "1/1"));
	}

	@Test
	public void aPhotoWhoseUploadFailedDoesNotLetTheQualificationGoOn() throws Exception {
		Activity photo = openScreen(FG_MedicineInfoOne.class, null);
		// The server is down while the photo is taken, so its upload fails, and next refuses to go
		// on with the photo-missing toast.
		server.stop();
		MediaSteps.takePhoto(photo, R.id.head_img);
		click(photo, R.id.next);
		awaitToast("请上传职业照片");

		// A new server is started and the login is stored again, because the token LoggedIn stores
		// comes from that server's state. With the upload now counted, next opens the second
		// qualification screen.
		server = start();
		LoggedIn.asPharmacist(server);
		MediaSteps.takePhoto(photo, R.id.head_img);
		awaitUploads(server, 1);
		click(photo, R.id.next);
		Steps.awaitStarted(FG_MedicineInfoTwo.class);
	}

	@Test
	public void aPostTakesSeveralPicturesFromTheMediaStoreAndAPhotoTakenIntoIt() throws Exception {
		// Three pictures are put in the store. The gallery lists them newest first, so grid
		// position 0 is picture id 3 and position 2 is id 1, which are the ids passed to
		// performItemClick.
		MediaSteps.mediaStore(3);
		Activity circle = openScreen(FG_V4CircleDetail.class, FG_V4CircleDetail.createBundle(false, 0, "t2", "慢病用药圈"));
		awaitShown(circle, "慢病用药圈");
		click(circle, R.id.tv_write);
		Activity post = openStarted(FG_Post.class);
		RichTextEditor editor = (RichTextEditor) post.findViewById(R.id.rich_text_editor);

		click(post, R.id.btn_choose_img);
		// The post is paused before the gallery opens and resumed after 完成, as it would be behind
		// another activity. The editor's remaining count then falls by one per picture: 7 after
		// the two picked and 6 after the photo.
		Instrumentation system = new Instrumentation();
		system.callActivityOnPause(post);
		Activity gallery = open(Steps.awaitStarted());
		GridView grid = MediaSteps.gridOf(gallery);
		await("the media store's pictures", () -> grid.getCount() == 3);
		grid.performItemClick(null, 0, 3);
		grid.performItemClick(null, 2, 1);
		Ui.click(gallery, "完成(2/9)");
		system.callActivityOnResume(post);
		await("two pictures in the post", () -> editor.getMaxSize() == 7);

		click(post, R.id.btn_take_photo);
		// Here the button starts the capture intent itself, without the chooser dialog, so that
		// intent goes straight to shoot.
		MediaSteps.shoot(post, Steps.awaitStarted());
		await("the photo in the post", () -> editor.getMaxSize() == 6);
	}

	/**
	 * The camera screen is opened as a container activity for FG_CameraCustomerize. Its surface
	 * callbacks get a 480 by 640 surface, so the screen can start its preview before the shutter
	 * button is tapped.
	 */
	@Test
	public void theCameraScreenTakesAPictureAndHandsBackItsPath() throws Exception {
		Activity camera = open(AC_ContainFGBase.createAnotationIntent(RuntimeEnvironment.getApplication(),
				FG_CameraCustomerize.class.getName(), "拍照"));
		SurfaceView preview = (SurfaceView) camera.findViewById(R.id.camera);
		SurfaceHolder holder = preview.getHolder();
		// The preview's surface comes up.
		for (SurfaceHolder.Callback callback : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
			callback.surfaceCreated(holder);
			callback.surfaceChanged(holder, 0, 480, 640);
		}
		click(camera, R.id.take_photo_btn);
		// The camera focuses, and then takes the picture.
		Object screen = ((FragmentActivity) camera).getSupportFragmentManager().getFragments().get(0);
		// The fragment's private camera is read by reflection, so the test can report a successful
		// focus, which is what makes the screen take the picture.
		Field opened = FG_CameraCustomerize.class.getDeclaredField("mCamera");
		opened.setAccessible(true);
		Camera lens = (Camera) opened.get(screen);
		shadowOf(lens).invokeAutoFocusCallback(true, lens);
		// Idling lets the picture be saved and the screen finish with the saved file's path under
		// picturePath, in a folder named photo.
		ShadowLooper.idleMainLooper();
		assertTrue(camera.isFinishing());
		Intent result = shadowOf(camera).getResultIntent();
		File picture = new File(result.getStringExtra("picturePath"));
		assertTrue(picture.exists());
		assertEquals("photo", picture.getParentFile().getName());
	}
}
