/*
 * Lists three render targets, with ordinals in the order surface, texture, image.
 */
package unnamed;

public enum RenderTarget {
    surface,
    texture,
    image;

    private RenderTarget() {
    }
}
