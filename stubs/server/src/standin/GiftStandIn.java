package standin;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

/**
 * Gift area of the stand-in backend: the room's gift list (POST /voice_gifts/gifts.json) and the
 * material zip of each gift (GET downloads.example/gift/{id}.zip). A zip holds what the gift
 * decoders read: rule.json (a frame sequence, rule type 3) and its frames f_1.png .. f_n.png, small
 * one-colour images built from the gift's record.
 */
public final class GiftStandIn {
    public static final String MATERIAL_HOST = "downloads.example";

    private GiftStandIn() {
    }

    /** The catalogue: id, name, price, level (0 upper layer, 1 lower), frames, RGB colour. */
    private static final Object[][] GIFTS = {
            {"7", "rose", 10L, 0, 2, 0xE63946},
            {"8", "heart", 60L, 0, 3, 0x3A86FF},
            {"9", "rocket", 520L, 1, 4, 0x2A9D8F},
    };

    public static void register(StandIns standIns) {
        standIns.backend.register("/voice_gifts/gifts.json", request -> {
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("list", list());
            data.put("guest_list", new ArrayList<>());
            return Reply.envelope(Reply.LIVE_SUCCESS, "", data);
        });
        for (Object[] gift : GIFTS) {
            standIns.backend.register(MATERIAL_HOST + "/gift/" + gift[0] + ".zip",
                    request -> Reply.bytes("application/zip", zip((int) gift[4], (int) gift[5])));
        }
    }

    static List<Map<String, Object>> list() {
        List<Map<String, Object>> list = new ArrayList<>();
        int sort = 0;
        for (Object[] gift : GIFTS) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("id", gift[0]);
            item.put("name", gift[1]);
            item.put("price", gift[2]);
            item.put("level", gift[3]);
            item.put("type", 0);
            item.put("is_visible", 1);
            item.put("keep_hitting_sec", 3);
            item.put("voice_sort", sort++);
            item.put("pic", "https://" + MATERIAL_HOST + "/gift/" + gift[0] + ".png");
            item.put("resource", "https://" + MATERIAL_HOST + "/gift/" + gift[0] + ".zip");
            list.add(item);
        }
        return list;
    }

    static byte[] zip(int frames, int rgb) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            String rule = "{\"type\":3,\"image_prefix\":\"f_\",\"image_extension\":\".png\",\"image_size\":[100,80],"
                    + "\"frames_number\":" + frames + ",\"frame_rate\":10,\"display_time\":" + frames * 1000 + "}";
            zip.putNextEntry(new ZipEntry("rule.json"));
            zip.write(rule.getBytes(StandardCharsets.UTF_8));
            for (int i = 1; i <= frames; i++) {
                zip.putNextEntry(new ZipEntry("f_" + i + ".png"));
                zip.write(png(100, 80, rgb));
            }
        }
        return bytes.toByteArray();
    }

    /** A w x h PNG filled with one RGB colour. */
    static byte[] png(int w, int h, int rgb) throws IOException {
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < h; y++) {
            raw.write(0);
            for (int x = 0; x < w; x++) {
                raw.write(rgb >> 16);
                raw.write(rgb >> 8);
                raw.write(rgb);
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw.toByteArray());
        deflater.finish();
        ByteArrayOutputStream idat = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        while (!deflater.finished()) {
            idat.write(buffer, 0, deflater.deflate(buffer));
        }
        deflater.end();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
        int32(ihdr, w);
        int32(ihdr, h);
        ihdr.write(new byte[]{8, 2, 0, 0, 0});
        chunk(png, "IHDR", ihdr.toByteArray());
        chunk(png, "IDAT", idat.toByteArray());
        chunk(png, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        int32(out, data.length);
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        out.write(t);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        int32(out, (int) crc.getValue());
    }

    private static void int32(ByteArrayOutputStream out, int v) {
        out.write(v >>> 24);
        out.write(v >>> 16);
        out.write(v >>> 8);
        out.write(v);
    }
}
