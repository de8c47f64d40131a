/*
 * Stand-in for Nebula's TableCombo, which neither Maven Central nor Debian serves: a small working
 * drop-down with only the members this project calls, written from those callers.
 */
package org.eclipse.nebula.widgets.tablecombo;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.Text;

/**
 * A read-only text and an arrow that opens or closes the table in a popup under it; picking a
 * row shows its text, closes the popup and notifies the selection listeners.
 */
public class TableCombo extends Composite {
	Text text;
	Shell popup;
	Table table;

	public TableCombo(Composite parent, int style) {
		super(parent, style & SWT.BORDER);
		GridLayout layout = new GridLayout(2, false);
		layout.marginWidth = layout.marginHeight = 0;
		setLayout(layout);
		text = new Text(this, SWT.READ_ONLY);
		text.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
		Button arrow = new Button(this, SWT.ARROW | SWT.DOWN);

		popup = new Shell(getShell(), SWT.NO_TRIM | SWT.ON_TOP);
		popup.setLayout(new FillLayout());
		table = new Table(popup, SWT.SINGLE | SWT.FULL_SELECTION);

		arrow.addListener(SWT.Selection, e -> {
			Point size = table.computeSize(SWT.DEFAULT, SWT.DEFAULT);
			Point at = toDisplay(0, getSize().y);
			popup.setBounds(at.x, at.y, Math.max(size.x, getSize().x), size.y);
			popup.setVisible(!popup.isVisible());
		});
		table.addListener(SWT.Selection, e -> {
			select(table.getSelectionIndex());
			popup.setVisible(false);
			notifyListeners(SWT.Selection, null);
		});
	}

	public Table getTable() {
		return table;
	}

	public void select(int index) {
		if(index < 0 || index >= table.getItemCount())
			return;
		table.setSelection(index);
		text.setText(table.getItem(index).getText());
	}

	public String getText() {
		return text.getText();
	}

	public void addSelectionListener(SelectionListener listener) {
		addListener(SWT.Selection, e -> listener.widgetSelected(new SelectionEvent(e)));
	}
}
