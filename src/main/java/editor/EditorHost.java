package editor;

/**
 * The screen that hosts the editor's graphic view and opens its dialogs.
 */
public interface EditorHost {
}
