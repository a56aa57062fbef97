/* Stand-in for AndEngine (org.andengine): no registry serves it, so this plain replacement does the
 * engine's bookkeeping (entities, updates, modifiers, touches) and draws nothing. */
package org.andengine.opengl.vbo;

/** Nothing is drawn here, so there are no vertex buffers to manage. */
public class VertexBufferObjectManager {
}
