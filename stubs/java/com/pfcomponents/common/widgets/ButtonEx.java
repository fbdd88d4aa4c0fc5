// Stand-in for the PFComponents common library (not served by any registry), written from its callers.
package com.pfcomponents.common.widgets;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.PaintEvent;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Path;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Canvas;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.pushingpixels.granite.GraniteUtils;

/**
 * A button painted by its renderer (background, rounded border, text). A left click released
 * inside it sends SWT.Selection; a disabled button is painted faded.
 */
public class ButtonEx extends Canvas {

	private static final int RADIUS = 4;
	private String text = "";
	private ButtonExRendererOffice renderer;
	private boolean hover, pressed;

	public ButtonEx(Composite parent, int style) {
		super(parent, style | SWT.DOUBLE_BUFFERED);
		for (int type : new int[] { SWT.Paint, SWT.MouseDown, SWT.MouseUp, SWT.MouseEnter, SWT.MouseExit })
			addListener(type, e -> {
				switch (e.type) {
				case SWT.Paint:
					onPaint(new PaintEvent(e));
					break;
				case SWT.MouseDown:
					onMouseDown(new MouseEvent(e));
					break;
				case SWT.MouseUp:
					onMouseUp(new MouseEvent(e));
					break;
				case SWT.MouseEnter:
					onMouseEnter();
					break;
				default:
					onMouseExit(new MouseEvent(e));
				}
			});
	}

	protected void onPaint(PaintEvent event) {
		GC gc = event.gc;
		Rectangle r = getClientArea();
		EnButtonState state = !isEnabled() ? EnButtonState.Disabled
				: pressed ? EnButtonState.Pressed : hover ? EnButtonState.Hover : EnButtonState.Normal;
		double progress = pressed || hover ? 1 : 0;
		gc.setAntialias(SWT.ON);
		renderer.drawBackground(gc, r, state, RADIUS, progress);
		Path border = new GraniteUtils.RoundRectangle(gc.getDevice(), 0.5f, 0.5f, r.width - 1, r.height - 1, RADIUS);
		renderer.drawBorder(gc, border, state, progress);
		renderer.drawText(gc, r, text, state, progress, RADIUS);
		if (!isEnabled()) {
			gc.setBackground(gc.getDevice().getSystemColor(SWT.COLOR_WHITE));
			gc.setAlpha(150);
			gc.fillPath(border);
			gc.setAlpha(255);
		}
		border.dispose();
	}

	protected void onMouseDown(MouseEvent event) {
		if (event.button == 1) {
			pressed = true;
			redraw();
		}
	}

	protected void onMouseUp(MouseEvent event) {
		if (pressed) {
			pressed = false;
			redraw();
			if (isEnabled() && getClientArea().contains(event.x, event.y))
				notifyListeners(SWT.Selection, new Event());
		}
	}

	protected void onMouseEnter() {
		hover = true;
		redraw();
	}

	protected void onMouseExit(MouseEvent event) {
		hover = false;
		redraw();
	}

	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		redraw();
	}

	@Override
	public Point computeSize(int wHint, int hHint, boolean changed) {
		GC gc = new GC(this);
		Point size = gc.textExtent(text);
		gc.dispose();
		return new Point(wHint == SWT.DEFAULT ? size.x + 24 : wHint, hHint == SWT.DEFAULT ? size.y + 10 : hHint);
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
		redraw();
	}

	public ButtonExRendererOffice getRenderer() {
		return renderer;
	}

	public void setRenderer(ButtonExRendererOffice renderer) {
		this.renderer = renderer;
		redraw();
	}
}
