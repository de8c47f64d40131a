/*
 * Couples two element selectors through a boolean table over every (main, other) pair, so the
 * second combo's item statuses depend on the element chosen in the first. setStatus records pair
 * results, and refresh recolours both combos. Each other item mirrors its pair with the current
 * main, and a main item is Right only when all its pairs are. Changing the main refreshes before
 * the pair listener is told.
 */
package dradelia.entity.problemelement.ui.widget;

import dradelia.entity.problemelement.entities.ProblemElement;
import dradelia.entity.problemelement.ui.widget.listener.IProblemElementChangedListener;
import dradelia.entity.problemelement.ui.widget.listener.IProblemElementPairChangedListener;
import dradelia.helper.data.HashMatrix;
import dradelia.helper.ui.components.TableComboStatus;
import dradelia.helper.ui.components.listeners.IStatusProvider;

import org.eclipse.swt.widgets.Composite;

public class ProblemElementPairSelector {
	ProblemElementSelector mainSelector;
	ProblemElementSelector otherSelector;
	/**
	 * Keyed by (main, other). The constructor seeds every pair with false, so before any setStatus
	 * every item reads Wrong.
	 */
	HashMatrix<ProblemElement, ProblemElement, Boolean> statusMatrix = new HashMatrix<>();
	ProblemElement[] mainPes;
	ProblemElement[] otherPes;
	IProblemElementPairChangedListener listener;

	public ProblemElementPairSelector(Composite base, ProblemElement[] mainElements,
			ProblemElement[] otherElements) {
		this.mainSelector = new ProblemElementSelector(base, mainElements);
		this.otherSelector = new ProblemElementSelector(base, otherElements);

		this.mainPes = mainElements;
		this.otherPes = otherElements;

		for(ProblemElement main: mainPes) {
			for(ProblemElement other: otherPes) {
				statusMatrix.put(main, other, false);
			}
		}

		// Runs after the matrix is filled, because installing the providers ends in a refresh that
		// reads the matrix.
		setStatusProvider();
	}

	private void setStatusProvider() {
		otherSelector.setStatusProvider(new IStatusProvider() {
			@Override
			public TableComboStatus.Status getStatusFor(String name) {
				ProblemElement main = mainSelector.getSelectedElement();
				ProblemElement other = otherSelector.getByName(name);
				// Example: with main A selected, (A,X)=true and (A,Y)=false, item X shows Right
				// and Y shows Wrong.
				return statusMatrix.get(main, other) ? TableComboStatus.Status.Right : TableComboStatus.Status.Wrong;
			}
		});

		// A main element is right only when all its pairs are right
		mainSelector.setStatusProvider(new IStatusProvider() {
			@Override
			public TableComboStatus.Status getStatusFor(String name) {
				ProblemElement main = mainSelector.getByName(name);
				boolean ok = true;

				for(ProblemElement other: otherPes) {
					// Example: for main A with pair X true and pair Y false, ok turns false at Y
					// and stays false.
					ok = ok && statusMatrix.get(main, other);
				}

				return ok ? TableComboStatus.Status.Right : TableComboStatus.Status.Wrong;
			}
		});

		refresh();
	} 

	public void setListener(IProblemElementPairChangedListener lis) {
		this.listener = lis;

		mainSelector.setListener(new IProblemElementChangedListener() {
			@Override
			public void problemElementChanged(ProblemElement pe) {
				// Refreshes first so the other combo's statuses already follow the new main when
				// the listener runs.
				refresh();
				listener.mainProblemElementChanged(pe);
			}
		});

		otherSelector.setListener(new IProblemElementChangedListener() {
			@Override
			public void problemElementChanged(ProblemElement pe) {
				listener.otherProblemElementChanged(pe);
			}
		});
	}

	public void setText(String main, String other) {
		mainSelector.setText(main);
		otherSelector.setText(other);
	}

	/**
	 * Passing refresh as false lets a caller set many pairs and redraw once at the end.
	 */
	public void setStatus(ProblemElement main, ProblemElement other, Boolean status, Boolean refresh) {
		statusMatrix.put(main, other, status);

		if(refresh)
			refresh();
	}

	public void setStatus(ProblemElement main, ProblemElement other, Boolean status) {
		setStatus(main, other, status, true);
	}

	public ProblemElement getSelectedMain() {
		return mainSelector.getSelectedElement();
	}

	public ProblemElement getSelectedOther() {
		return otherSelector.getSelectedElement();
	}

	public void refresh() {
		otherSelector.refresh();
		mainSelector.refresh();
	}
}
