package com.renvozo.live.gift;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import javax.imageio.ImageIO;

/**
 * Writes a gift material folder as the material zips unpack: rule.json and its frame images.
 */
public final class GiftTestMaterials {
    private GiftTestMaterials() {
    }

    /**
     * A frame-sequence gift (rule type 3): frames f_1.png .. f_n.png of 100 x 80, shown for
     * displayMs.
     */
    public static File frameGift(File dir, int frames, long displayMs) throws IOException {
        dir.mkdirs();
        String rule = "{\"type\":3,\"image_prefix\":\"f_\",\"image_extension\":\".png\",\"image_size\":[100,80],"
                + "\"frames_number\":" + frames + ",\"frame_rate\":10,\"display_time\":" + displayMs + "}";
        try (FileOutputStream out = new FileOutputStream(new File(dir, "rule.json"))) {
            out.write(rule.getBytes(StandardCharsets.UTF_8));
        }
        for (int i = 1; i <= frames; i++) {
            BufferedImage image = new BufferedImage(100, 80, BufferedImage.TYPE_INT_ARGB);
            image.setRGB(0, 0, Color.RED.getRGB());
            ImageIO.write(image, "png", new File(dir, "f_" + i + ".png"));
        }
        return dir;
    }
}
