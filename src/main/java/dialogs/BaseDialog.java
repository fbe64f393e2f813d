package dialogs;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import java.util.Vector;

import app.game.ResourceManager;
import app.grinder.BaseScreen;
import util.Assets;
import util.TitleImage;
import util.Toast;

/**
 * Full-screen modal base. The background covers the world area and the content group holds the
 * frame and widgets, centred on screen. Listeners are notified through close() and cancel().
 */
public class BaseDialog extends Group {

    /**
     * Interface pentru dialog listent
     * Clientul se va anunta sa asculte evenimentele
     * din dialog
     */
    public interface DialogListener {
        void onClose();
        void onCancel();
    }

    /**
     * Daca dialogul poate fi inchis automat
     */
    protected boolean closable = true;

    /**
     * Folosit cand parasim dialogul
     * iar apoi este apelata metoda close() de mai multe ori
     */
    protected boolean closed = false;

    /**
     * Lista de clienti caora le vom trimite evenimentele din dialog
     */
    protected Vector<DialogListener> listeners = new Vector<DialogListener>();

    protected BaseScreen screen;

    protected ResourceManager assets;

    /**
     * Background-ul dialog-ului
     * peste tot ecranul
     */
    protected TitleImage background;

    /**
     * Dialog-ul efectiv
     */
    private TitleImage frame;

    /**
     * Containerul pentru widgeturile din dialog
     */
    protected Group content;


    /**
     * Constructorul clasei
     *
     * @param screen
     * @param assets
     * @param frameBackText
     * @param frameTitle
     * @param titleColor
     */
    public BaseDialog(BaseScreen screen, ResourceManager assets, TextureRegion frameBackText, String frameTitle, Color titleColor) {

        this.screen = screen;

        this.assets = assets;

        background = new TitleImage(assets.getRegion("dialog-bg"));

        // The background is sized to the whole world, so it sits under every click outside the
        // frame.
        background.setWidth(screen.getWorldWidth());
        background.setHeight(screen.getWorldHeight());

        addActor(background);

        content = new Group();

        addActor(content);

        // The frame is added to content first, so it draws beneath every widget added later.
        frame = new TitleImage(frameBackText);

        getContent().addActor(frame);

        // Content takes the frame's size, so subclasses can centre children against getContent()
        // width and height and place them with y measured from the frame's bottom.
        getContent().setSize(frame.getWidth(), frame.getHeight());

        // Pozitionam dialog-ul
        float x = Assets.center(screen.getWorldWidth(), frame.getWidth());
        float y = Assets.center(screen.getWorldHeight(), frame.getHeight());
        getContent().setX(x);
        getContent().setY(y);

        // Afisam titlul dialog-ului

        if (frameTitle != null && !frameTitle.isEmpty()) {

            // titlul in uppercase
            frameTitle = frameTitle.toUpperCase();

            Toast title = new Toast(frameTitle, assets.getBitmapFont("dialog-title"), titleColor);
            addToContent(title);

            x = Assets.center(frame.getWidth(), title.getWidth());
            title.setX(x);

            // The title sits 0.6 units below the top edge of the frame, e.g. 5.0 - 0.6 = 4.4 for a
            // frame 5 units tall.
            y = getContent().getHeight() - 0.6f;
            title.setY(y);
        }

        // Catch click-urile in dialog
        // si in background pentru a nu ajunge
        // in layer-ele dialog
        background.addListener(new ClickListener() {
            public void clicked(InputEvent event, float x, float y) {
                // Marks the click as handled at this level.
                event.handle();
            }
        });

        // Catcham evenimentul doar pentru ca
        // sa nu puna focusul in cheie
        // de la tree-ul global
        frame.addListener(new ClickListener() {
            public void clicked(InputEvent event, float x, float y) {
                event.handle();
            }
        });

        // Idem cu mai sus, nu vrem sa se scape
        // evenimentele din dialog
        getContent().addListener(new ClickListener() {
            public void clicked(InputEvent event, float x, float y) {
                event.handle();
            }
        });

        // Idem cu mai sus
        this.addListener(new ClickListener() {
            public void clicked(InputEvent event, float x, float y) {
                event.handle();
            }
        });
    }

    public Group getContent() {
        return content;
    }

    public void addToContent(Actor actor) {
        getContent().addActor(actor);
    }

    /**
     * Adauga un observer la dialog
     *
     * @param listener
     */
    public void addDialogListener(DialogListener listener) {
        listeners.add(listener);
    }

    /**
     * Inchide dialog-ul si
     * notifica observerii
     */
    public void close() {

        // Later calls do nothing, so listeners get onClose at most once. The flag is set only
        // after every listener has run.
        if (closed) {
            return;
        }
        for (DialogListener listener : listeners) {
            listener.onClose();
        }
        closed = true;
    }

    /**
     * Anuleaza dialog-ul si
     * notifica observerii
     */
    public void cancel() {

        // After closing, cancel() plays no sound and sends no events.
        if (closed) {
            return;
        }
        //Redam soundul de click
        playClickSound();

        for (DialogListener listener : listeners) {
            listener.onCancel();
        }
        // Listeners always get onCancel before onClose.
        close();
    }

    /**
     * Getter pentru 'closable' flag
     *
     * @return boolean
     */
    public boolean isClosable() {
        return closable;
    }

    /**
     * Redam sound-ul de click
     */
    public void playClickSound() {
        assets.getSound("click").play();
    }

    /**
     * Setam ca dialog-ul sa fie
     * inchis automat sau nu
     *
     * @param closable
     */
    public void setClosable(boolean closable) {
        this.closable = closable;
    }

    /**
     * Aratam dialog-ul
     */
    public void show() {
        screen.showPopup(this);
    }
}
