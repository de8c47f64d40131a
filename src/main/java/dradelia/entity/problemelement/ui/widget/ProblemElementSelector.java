/*
 * Wraps a read-only status combo and a title label, mapping each shown name to its element. A
 * selection event compares the chosen element with the last one and notifies the change listener
 * only when they differ. refresh asks the status provider for a Right or Wrong status per name,
 * and does nothing until a provider is set.
 */
package dradelia.entity.problemelement.ui.widget;

import dradelia.entity.problemelement.entities.ProblemElement;
import dradelia.entity.problemelement.ui.widget.listener.IProblemElementChangedListener;
import dradelia.helper.ui.components.TableComboStatus;
import dradelia.helper.ui.components.listeners.IStatusProvider;

import java.util.Arrays;
import java.util.LinkedHashMap;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

public class ProblemElementSelector {
	TableComboStatus combo;
	Label titleLabel;
	/**
	 * Keeps insertion order so combo items follow the input array. Elements sharing a name
	 * collapse to the last one put.
	 */
	LinkedHashMap<String, ProblemElement> elements = new LinkedHashMap<>();
	ProblemElement lastProblemElementSelected = null;
	IProblemElementChangedListener changeListener;
	IStatusProvider statusProvider;

	public ProblemElementSelector(Composite base, ProblemElement[] problemElements) {
		titleLabel = new Label(base, SWT.NORMAL);
		combo = new TableComboStatus(base, SWT.BORDER | SWT.READ_ONLY);

		Arrays.stream(problemElements).forEach(k -> elements.put(k.getName(), k));

		combo.setItems(elements.keySet().toArray(new String[elements.size()]));
		// Starts on the first item, if any, and records the element it shows as last selected.
		combo.select(0);

		combo.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				ProblemElement pe = getSelectedElement();

				// Re-selecting the same item fires no change.
				if(!pe.equals(lastProblemElementSelected)) {
					lastProblemElementSelected = pe;
					changeListener.problemElementChanged(pe);
				}
			}
		});

		lastProblemElementSelected = getSelectedElement();
	}

	public void setListener(IProblemElementChangedListener lis) {
		this.changeListener = lis;
	}

	public void setStatusProvider(IStatusProvider sta) {
		this.statusProvider = sta;
	}

	public void setText(String text) {
		titleLabel.setText(text);
		// Re-lays out the parent so the label takes the size of its new text.
		titleLabel.getParent().layout();
	}

	public void setStatus(ProblemElement pe, boolean status) {
		combo.setStatus(pe.getName(), status ? TableComboStatus.Status.Right : TableComboStatus.Status.Wrong);
	}

	public boolean getStatus() {
		return combo.getStatus();
	}

	public ProblemElement getSelectedElement() {		
		// Looks up the combo's displayed text, so it yields null when that text matches no name.
		return elements.get(combo.getText());
	}

	public ProblemElement getByName(String name) {
		return elements.get(name);
	}

	public void refresh() {
		if(statusProvider == null) 
			return;
		
		if(statusProvider == null) 
			throw new RuntimeException("Provider de status sin definir");

		for(String element: elements.keySet()) {
			TableComboStatus.Status status = statusProvider.getStatusFor(element);
			combo.setStatus(element, status);
		}
	}
}
