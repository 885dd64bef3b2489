/*
 * Walks from the Mine tab through personal info to the identity screen, enters an ID number, picks
 * two card photos and saves. The stored IdentityInfo row must hold the number and the two paths
 * that pickPhoto returned. The test server must have received both photos, matched by their text
 * contents. The second test stores a row with only a number and checks that saving asks for the
 * photos.
 */
package com.raldatro.wjh;

import com.raldatro.wjh.activity.IdentityInfoActivity;
import com.raldatro.wjh.activity.PersonalInfo;
import com.raldatro.wjh.dbtable.IdentityInfo;

import org.junit.Test;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Identity (PersonalInfo → IdentityInfoActivity), both card photos uploaded. */
public class IdentityTest extends AppTestBase {

    @Test
    public void savesNumberAndUploadsBothPhotos() throws Exception {
        MainActivity main = mineTab("13900001501");
        main.findViewById(R.id.mine_info).performClick();
        PersonalInfo info = next(main, PersonalInfo.class);
        info.findViewById(R.id.id_info).performClick();
        IdentityInfoActivity identity = next(info, IdentityInfoActivity.class);

        type(identity, R.id.edit_id, "110101199001011234");
        identity.findViewById(R.id.id_card_front_img).performClick();
        // The text given here is what the test later looks for among the contents of the uploaded
        // files.
        String front = pickPhoto(identity, "front of card 13900001501");
        identity.findViewById(R.id.id_card_reverse_img).performClick();
        String back = pickPhoto(identity, "back of card 13900001501");
        identity.findViewById(R.id.title_right).performClick();

        // The row is read right after the click, while the upload result is waited for because it
        // arrives later.
        IdentityInfo stored = DataSupport.findFirst(IdentityInfo.class);
        assertEquals("110101199001011234", stored.getIdCardNum());
        assertEquals(front, stored.getIdCardFrontImg());
        assertEquals(back, stored.getIdCardReverseImg());
        waitFor(() -> "文件保存成功".equals(ShadowToast.getTextOfLatestToast()));
        List<String> uploads = uploadedFiles();
        assertTrue(uploads.contains("front of card 13900001501"));
        assertTrue(uploads.contains("back of card 13900001501"));
    }

    @Test
    public void savingWithoutPhotosAsksForThem() {
        // The row is stored before the activity is built, so the screen starts with a number but
        // no photo paths.
        IdentityInfo stored = new IdentityInfo();
        stored.setIdCardNum("110101199001011234");
        stored.save();
        IdentityInfoActivity identity = Robolectric.buildActivity(IdentityInfoActivity.class).setup().get();
        // Saving with no photo paths is refused with a toast asking for both sides of the card.
        identity.findViewById(R.id.title_right).performClick();
        assertEquals("请添加身份证正反面照片", ShadowToast.getTextOfLatestToast());
    }

    /** The contents of every file the server serves under /files/N. */
    private static List<String> uploadedFiles() throws IOException {
        List<String> contents = new ArrayList<>();
        // Ids are tried from 1 upward with no bound. The first id whose URL fails with
        // FileNotFoundException, which is how HttpURLConnection reports a 404, ends the loop.
        // Files after a gap in the ids are therefore never read.
        for (int id = 1; ; id++) {
            try (InputStream in = new URL(server.url() + "/files/" + id).openStream()) {
                contents.add(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            } catch (FileNotFoundException end) {
                return contents;
            }
        }
    }
}
