package sticker;

/**
 * What a layer reports to: the editor's graphic view, which holds the layers' selection.
 */
public interface LayerViewListener {
}
