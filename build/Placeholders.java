import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.font.TextLayout;
import java.awt.geom.AffineTransform;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Rectangle2D;
import java.awt.geom.RoundRectangle2D;
import java.awt.image.BufferedImage;
import java.io.File;
import javax.imageio.ImageIO;

/**
 * Writes the placeholder PNGs of the buttons that show a word: one solid shape, a circle of the
 * given size or a bar as wide as its word, with the word in a colour or cut out of the shape
 * ("cut": for the icons the app tints, whose word then shows the background).
 * Run from the root: java build/Placeholders.java src/main/res/drawable-xhdpi (2 px a dp).
 */
public class Placeholders {
    static final String[][] SPECS = {
        // name, word, circle diameter or bar height (dp), fill, word colour
        {"btn_rewind", "Rewind", "circle", "60", "#C9A227", "cut"},
        {"btn_pass", "Pass", "circle", "60", "#E53935", "cut"},
        {"btn_like", "Like", "circle", "60", "#2E9E5B", "cut"},
        {"btn_filters", "Filters", "circle", "60", "#3D5AFE", "cut"},
        {"man_icon_color", "Man", "circle", "72", "#1E88E5", "#FFFFFF"},
        {"woman_icon_color", "Woman", "circle", "72", "#D81B60", "#FFFFFF"},
        {"man_icon_gray", "Man", "circle", "72", "#E0E0E0", "#1F1F1F"},
        {"woman_icon_gray", "Woman", "circle", "72", "#E0E0E0", "#1F1F1F"},
        {"btn_back", "Back", "bar", "36", "#1F1F1F", "#FFFFFF"},
        {"btn_close", "Close", "bar", "36", "#C62828", "#FFFFFF"},
        {"btn_edit", "Edit", "bar", "36", "#3D5AFE", "#FFFFFF"},
        {"btn_settings", "Settings", "bar", "36", "#616161", "#FFFFFF"},
        {"icn_send", "Send", "bar", "36", "#3D5AFE", "#FFFFFF"},
        {"btn_photo", "Photo", "bar", "36", "#2E7D32", "#FFFFFF"},
        {"btn_gif", "GIF", "bar", "36", "#8E24AA", "#FFFFFF"},
        {"btn_keyboard", "Text", "bar", "36", "#616161", "#FFFFFF"},
        {"btn_add", "Add", "bar", "28", "#3D5AFE", "#FFFFFF"},
        {"btn_delete", "Delete", "bar", "28", "#C62828", "#FFFFFF"},
    };

    public static void main(String[] args) throws Exception {
        File dir = new File(args[0]);
        dir.mkdirs();
        for (String[] s : SPECS) {
            boolean circle = s[2].equals("circle");
            int h = Integer.parseInt(s[3]) * 2;
            Graphics2D measure = new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB).createGraphics();
            Font font = new Font(Font.SANS_SERIF, Font.BOLD, Math.round(h * (circle ? 0.2f : 0.5f)));
            TextLayout text = new TextLayout(s[1], font, measure.getFontRenderContext());
            Rectangle2D box = text.getBounds();
            int w = circle ? h : (int) Math.ceil(box.getWidth()) + h;
            BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
            Graphics2D g = img.createGraphics();
            g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
            g.setColor(Color.decode(s[4]));
            g.fill(circle ? new Ellipse2D.Float(0, 0, w, h) : new RoundRectangle2D.Float(0, 0, w, h, h / 2f, h / 2f));
            Shape word = text.getOutline(AffineTransform.getTranslateInstance(
                (w - box.getWidth()) / 2 - box.getX(), (h - box.getHeight()) / 2 - box.getY()));
            if (s[5].equals("cut")) {
                g.setComposite(AlphaComposite.Clear);
            } else {
                g.setColor(Color.decode(s[5]));
            }
            g.fill(word);
            g.dispose();
            ImageIO.write(img, "png", new File(dir, s[0] + ".png"));
        }
    }
}
