/*
 * Renderer for a selected SelectableButton: it keeps TextRenderer's caption drawing and replaces
 * the border and background with fixed colours. Each paint builds its colours from RGB triples,
 * blends them with GraphicUtil.interpolateColor at factor 1.0, draws, and then disposes them. The
 * state and progress arguments are ignored, so hovering or pressing does not change the border or
 * fill.
 */
package com.allerex.x;

import com.allerex.y.TextRenderer;
import com.pfcomponents.common.utils.GraphicUtil;
import com.pfcomponents.common.widgets.EnButtonState;

import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Path;
import org.eclipse.swt.graphics.Rectangle;

final class SelectedButtonRenderer
  extends TextRenderer {

  public SelectedButtonRenderer() {
    super();
  }

  /**
   * The path arrives ready-made; this only sets a one-pixel stroke in the colour blended from
   * (120,148,186) toward (251,192,92) and traces the path.
   */
  @Override
  public final void drawBorder( 
      final GC gc, final Path path,
      final EnButtonState state, final double state2 ) {
    final Color borderColor;
    final Color destinationColor;
    borderColor = new Color( gc.getDevice(), 120, 148, 186 );
    destinationColor = GraphicUtil.interpolateColor( gc.getDevice(), borderColor, 251, 192, 92, 1.0 );
    gc.setForeground( destinationColor );
    gc.setLineWidth( 1 );
    gc.drawPath( path );
    // Both colors are created on every paint, so they are disposed before returning.
    borderColor.dispose();
    destinationColor.dispose();
  }

  @Override
  public final void drawBackground(
      final GC gc, final Rectangle rect, final EnButtonState buttonState,
      final int radius, final double progress ) {
    final Color gripperSourceColor0;
    final Color gripperSourceColor1;
    final Color backgroundSourceColor0; 
    final Color backgroundSourceColor1;
    final Color destinationColor0; 
    final Color destinationColor1;
    final Color destinationColor2; 
    final Color destinationColor3;
    gripperSourceColor0 = new Color( gc.getDevice(), 232, 241, 252 );
    backgroundSourceColor0 = new Color( gc.getDevice(), 232, 241, 252 );

    gripperSourceColor1 = new Color( gc.getDevice(), 211, 226, 244 );
    backgroundSourceColor1 = new Color( gc.getDevice(), 232, 241, 252 );

    destinationColor0 = GraphicUtil.interpolateColor(
        gc.getDevice(), gripperSourceColor0, 255, 245, 199, 1.0 );
    destinationColor1 = GraphicUtil.interpolateColor(
        gc.getDevice(), backgroundSourceColor0, 255, 230, 158, 1.0 );

    destinationColor2 = GraphicUtil.interpolateColor(
        gc.getDevice(), gripperSourceColor1, 255, 216, 106, 1.0 );
    destinationColor3 = GraphicUtil.interpolateColor(
        gc.getDevice(), backgroundSourceColor1, 255, 216, 106, 1.0 );

    // fillPart runs twice over the same rectangle: first with the true flag and the pair blended
    // toward (255,216,106), then with false and the pair blended toward (255,245,199) and
    // (255,230,158).
    this.fillPart(
        gc,
        destinationColor2, 
        destinationColor3,
        rect, true, radius );

    this.fillPart(
        gc,
        destinationColor0, 
        destinationColor1,
        rect, false, radius );
    // All eight colors are created per paint and are released here.
    gripperSourceColor0.dispose();
    gripperSourceColor1.dispose();
    backgroundSourceColor0.dispose();
    backgroundSourceColor1.dispose();
    destinationColor0.dispose();
    destinationColor2.dispose();
    destinationColor1.dispose();
    destinationColor3.dispose();
  }

}
