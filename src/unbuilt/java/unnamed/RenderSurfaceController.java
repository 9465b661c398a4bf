/*
 * Contract for a surface that attaches and detaches a FlutterRenderer, reports the attached
 * renderer, and pauses or resumes.
 */
package unnamed;

import io.flutter.embedding.engine.renderer.FlutterRenderer;

public interface RenderSurfaceController {

    void setRenderer(FlutterRenderer renderer);

    void detachRenderer();

    FlutterRenderer getAttachedRenderer();

    void pause();

    void resume();
}
