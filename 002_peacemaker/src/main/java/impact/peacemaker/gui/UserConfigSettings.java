/*
 * Holds the user's game settings as a lazily created singleton. On first access, the constructor
 * reads a Java-serialized copy of this class from settings.pm under Config.SAVE_DIR, if the file
 * exists. It copies the audio, display and resolution flags, and it keeps the stored language only
 * if it matches one of InterfaceData's available languages. save writes the current object back to
 * the same file with ObjectOutputStream. Any read failure is printed and the field defaults stay
 * in effect.
 */
package impact.peacemaker.gui;

import impact.peacemaker.resources.data.XmlLanguage;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.net.MalformedURLException;

/**
 *
 * Store user settings for later reference.
 *
 */
public class UserConfigSettings implements Serializable {
    private static final long serialVersionUID = -2308336511867923651L;
    
    /**
     * Static, so it is not part of the serialized form; each stored file holds only instance
     * fields.
     */
    private static UserConfigSettings INSTANCE;
    
    public enum Resolution {res800x600, res1024x768};
    
    // Music on
    private boolean fMusic= true;
    // Sound effects on
    private boolean fSoundEffects= true;
    // Anti-aliasing on
    private boolean fAntiAliansing= true;
    // Fade effect on
    private boolean fFadeEffect= true;
    // use day/night cycle
    private boolean fUseDayNight= true;
    // Play in full-screen mode
    private boolean fFullScreen= true;
    // Resolution
    private Resolution fRes= Resolution.res1024x768;
    // Language
    private String fLang= "en-us";
    
    /**
     * An instance field, so it is also serialized, but the constructor always reads from its own
     * value and never copies it from the loaded object.
     */
    private String fStore = Config.SAVE_DIR + "/settings.pm";
    
    public static UserConfigSettings getInstance() {
        // The first call triggers the file read. Later calls return the same object, so setters
        // made on it carry over to the next save.
        if (INSTANCE == null) {
            INSTANCE = new UserConfigSettings();
        }
        return INSTANCE;
    }
    
    /**
     * Loads previously stored settings, if any.
     */
    private UserConfigSettings() {
        FileInputStream fis = null;
        try {
            File file = new File(fStore);
            // With no stored file, every field keeps its declared default.
            if (!file.exists()) {
                return;
            }
            fis = new FileInputStream(file);
            ObjectInputStream ois = new ObjectInputStream(fis);
            // Deserialization does not run this constructor, so reading the stored object does not
            // recurse into another file read.
            Object obj = ois.readObject();
            // An object of any other type is ignored, and the defaults are kept.
            if (obj instanceof UserConfigSettings) {
                UserConfigSettings u = (UserConfigSettings) obj;
                setMusicOn(u.isMusicOn());
                setSoundEffectsOn(u.isSoundEffectsOn());
                setAntiAliasingOn(u.isAntiAliasingOn());
                setFadeEffectOn(u.isFadeEffectOn());
                setFullScreen(u.isFullScreen());
                setResolution(u.getResolution());
                // Only set language if it is displayable in this interface
                if (u.getLang() != null && !u.getLang().equals("") && !u.getLang().equals("null")) {
                    boolean validLang= false;
                    // The stored code must exactly equal the getExtension() of some available
                    // language to be kept.
                    for (XmlLanguage language : InterfaceData.getAvailableLanguages()) {
                        if (language.getExtension().equals(u.getLang())) {
                            validLang= true;
                            break;
                        }
                    }
                    
                    if (validLang) {
                        fLang = u.getLang();
                    }
                    else {
                        System.err.println("Language: " + u.getLang() + " is not supported.  Defaulting to English.");
                        fLang = "en-us";
                    }
                }
                else {
                    fLang = "en-us";
                }
                setLang(fLang);
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e) {
            e.printStackTrace();
        } finally {
            // Closing the file stream releases the file that the ObjectInputStream was reading.
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
    
    public void setMusicOn(boolean musicOn) {
        fMusic= musicOn;
    }
    
    public boolean isMusicOn() {
        return fMusic;
    }

    public void setSoundEffectsOn(boolean soundEffectsOn) {
        fSoundEffects= soundEffectsOn;
    }
    
    public boolean isSoundEffectsOn() {
        return fSoundEffects;
    }
    
    public void setAntiAliasingOn(boolean antiAliasingOn) {
        fAntiAliansing= antiAliasingOn;
    }

    public boolean isAntiAliasingOn() {
        return fAntiAliansing;
    }
    
    public void setFadeEffectOn(boolean fadeEffectOn) {
        fFadeEffect= fadeEffectOn;
    }

    public boolean isFadeEffectOn() {
        return fFadeEffect;
    }
    
    public void setFullScreen(boolean fullScreen) {
        fFullScreen= fullScreen;
    }

    public boolean isFullScreen() {
        return fFullScreen;
    }

    /**
     * Set a user selected screen resolution.
     * @param aRes - resolution to set
     */
    public void setResolution(Resolution aRes) {
        fRes= aRes;
    }

    /**
     * A null resolution is replaced with 1024x768 and stored back, so callers such as the label
     * scaling never get null.
     */
    public Resolution getResolution() {
        if (fRes == null) {
            fRes = Resolution.res1024x768;
        }
        return fRes;
    }
    
    public String getLang() {
        return fLang;
    }
    
    public void setLang(String lang) {
        fLang= lang;
    }
    
    /**
     * Will store the user's game settings to the filesystem.
     */
    public void save() {
        File file = new File(Config.SAVE_DIR);
        // mkdir creates only the last directory level, so a missing parent directory makes this
        // fail and the save is skipped.
        if (!file.exists() && !file.mkdir()) {
            System.err.println("Could not create directory: " + Config.SAVE_DIR);
            Thread.dumpStack();
            return;
        }
        System.out.println("Writing config file...");
        file = new File(fStore);
        if (!file.exists()) {
            try {
                // A failure here is only printed; the FileOutputStream below then either creates
                // the file itself or throws and is caught.
                file.createNewFile();
            } catch (IOException e1) {
                e1.printStackTrace();
            }
        }
        // Try-with-resources closes both streams even when writeObject fails.
        try (FileOutputStream fos = new FileOutputStream(file);
                ObjectOutputStream oos = new ObjectOutputStream(fos)) {
            // Writes every non-transient instance field of this object, which the constructor
            // later reads through readObject.
            oos.writeObject(this);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return;
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        System.out.println("Writing completed");
    }
}
