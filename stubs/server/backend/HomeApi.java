package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;

import javax.imageio.ImageIO;

/**
 * The stand-in backend's home work: the banner images (toa.getActivityImgs), stored as served
 * files, and the customer's avatar (toa.updateCustHeadimg).
 */
public class HomeApi {

    static void register(final LoanServer server) {
        final Store store = server.store;
        addBanner(store, "1", 0x4c9eff);
        addBanner(store, "2", 0x19ad69);
        server.on("toa.getActivityImgs", new LoanServer.Handler() {
            @Override
            public Object handle(JSONObject request, JSONObject customer) {
                JSONArray body = new JSONArray();
                for (JSONObject banner : store.banners) {
                    JSONObject image = new JSONObject();
                    image.put("actId", banner.getString("actId"));
                    image.put("coverImg", server.address + "files/" + banner.getString("file"));
                    body.add(image);
                }
                return body;
            }
        });
        server.on("toa.updateCustHeadimg", new LoanServer.Handler() {
            @Override
            public Object handle(JSONObject request, JSONObject customer) throws LoanServer.Refusal {
                if (!AccountApi.loggedIn(customer).getString("custId").equals(request.getString("custId"))) {
                    throw new LoanServer.Refusal("用户信息不符");
                }
                customer.put("headimgUrl", request.getString("headimgUrl"));
                return null;
            }
        });
    }

    /** A banner of the activity actId: a 320×120 picture of one colour, served as banner{actId}.png. */
    static void addBanner(Store store, String actId, int rgb) {
        BufferedImage image = new BufferedImage(320, 120, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 320; x++) {
            for (int y = 0; y < 120; y++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", png);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        JSONObject banner = new JSONObject();
        banner.put("actId", actId);
        banner.put("file", "banner" + actId + ".png");
        store.files.put(banner.getString("file"), png.toByteArray());
        store.banners.add(banner);
    }
}
