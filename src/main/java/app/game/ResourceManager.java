/*
 * Loads the shared fonts, sounds and texture regions into maps keyed by name, and registers each
 * created resource once in a disposables list that dispose hands off to. loadAll must run before
 * any getter is used; until then the maps are empty and lookups return null, as they do for any
 * unknown key. Fonts come from one TrueType file at two sizes and from five bitmap font files, all
 * colored yellow.
 */
package app.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.utils.Disposable;

import java.util.HashMap;

import util.Assets;
import util.DisposableList;

public class ResourceManager implements Disposable {
    private FontSet fonts = new FontSet();
    private HashMap<String, BitmapFont> bitmapFonts = new HashMap<String, BitmapFont>();
    private DisposableList disposables = new DisposableList();
    private HashMap<String, Sound> sounds = new HashMap<String, Sound>();
    private HashMap<String, TextureRegion> regions = new HashMap<String, TextureRegion>();

    /**
     * Loading a second font under an existing name replaces the map entry, but both fonts stay
     * registered for disposal.
     */
    private BitmapFont loadBitmapFont(String name, String path, Color color) {
        BitmapFont font = new BitmapFont(Gdx.files.internal(path));
        font.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        font.setColor(color);
        disposables.add(font);
        bitmapFonts.put(name, font);
        return font;
    }

    private void loadFonts() {
        FileHandle fontFile = Gdx.files.internal("fonts/TitilliumWeb_Bold.ttf");
        // The generator is needed only while the fonts are built; it is disposed after both sizes
        // exist, and the generated fonts remain registered for disposal.
        FreeTypeFontGenerator gen = new FreeTypeFontGenerator(fontFile);
        FreeTypeFontGenerator.FreeTypeFontParameter freeTypeFontParameter = new FreeTypeFontGenerator.FreeTypeFontParameter();

        freeTypeFontParameter.size = 40;
        fonts.mediumFont = gen.generateFont(freeTypeFontParameter);
        disposables.add(fonts.mediumFont);

        // The same parameter object is reused, so size is the only setting that differs between
        // the 40 and 50 point fonts.
        freeTypeFontParameter.size = 50;
        fonts.largeFont = gen.generateFont(freeTypeFontParameter);
        disposables.add(fonts.largeFont);

        gen.dispose();

        Color color = Color.YELLOW;

        loadBitmapFont("common", "fonts/courier-prime.fnt", color);

        loadBitmapFont("dialog-title", "fonts/dialog_title.fnt", color);
        loadBitmapFont("dialog-normal", "fonts/dialog_normal.fnt", color);
        loadBitmapFont("dialog-small", "fonts/dialog_small.fnt", color);
        loadBitmapFont("dialog-very-small", "fonts/dialog_verysmall.fnt", color);
    }

    private void loadSounds() {
        // One click sound serves four keys but is registered for disposal only once.
        Sound sound = Gdx.audio.newSound(Gdx.files.internal("sfx/click.ogg"));
        disposables.add(sound);
        sounds.put("back-button-click", sound);
        sounds.put("click", sound);
        sounds.put("log-button-click", sound);
        sounds.put("general-button-click", sound);

        sound = Gdx.audio.newSound(Gdx.files.internal("sfx/success.ogg"));
        disposables.add(sound);
        sounds.put("success", sound);
    }

    private void loadRegion(String name, String filename) {
        TextureRegion textureRegion = Assets.loadRegion(filename);
        regions.put(name, textureRegion);
        // Only the region's texture is registered, because a TextureRegion has no dispose of its
        // own.
        disposables.add(textureRegion.getTexture());
    }

    private void loadRegions() {
        loadRegion("vibrate-icon-on", "ui/vibrate_icon_on.png");
        loadRegion("vibrate-icon-off", "ui/vibrate_icon_off.png");
        loadRegion("log-button", "log_button.png");
        loadRegion("menu-bg", "menu.png");
        loadRegion("menu-title", "ui/menu_title.png");
        loadRegion("dialog-bg", "ui/dialog/dialog_bg.png");
        loadRegion("menu-about-button", "ui/about_button.png");
        loadRegion("checkbox-on", "ui/checkbox_on.png");
        loadRegion("checkbox-off", "ui/checkbox_off.png");

        loadRegion("dialog-privacy-policy", "ui/dialog/privacy_policy/bg.png");
        loadRegion("dialog-privacy-policy-accept-button", "ui/dialog/privacy_policy/accept_button.png");

        loadRegion("dialog-welldone-bg", "window/bg.png");
        loadRegion("dialog-welldone-stars", "window/stars.png");
        loadRegion("dialog-welldone-button", "window/button.png");

        loadRegion("dialog-about",  "ui/dialog/about/bg.png");
    }

    public FontSet getFonts() {
        return fonts;
    }

    public BitmapFont getCommonFont() {
        return getBitmapFont("common");
    }

    public BitmapFont getBitmapFont(String key) {
        return bitmapFonts.get(key);
    }

    public TextureRegion getRegion(String key) {
        return regions.get(key);
    }

    @Override
    public void dispose() {
        disposables.dispose();
    }

    public void loadAll() {
        loadFonts();
        loadSounds();
        loadRegions();
    }

    public Sound getSound(String key) {
        return sounds.get(key);
    }

    /**
     * loadFonts fills these fields; both stay null until it runs.
     */
    public class FontSet {
        public BitmapFont mediumFont;
        public BitmapFont largeFont;
    }
}
