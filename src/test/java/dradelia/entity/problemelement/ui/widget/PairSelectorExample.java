/*
 * Puts a pair selector for two main and three other elements in a two-column grid, marks three
 * pairs as right, then attaches a listener that prints the name of each element the user picks.
 */
package dradelia.entity.problemelement.ui.widget;

import dradelia.entity.problemelement.entities.ProblemElement;
import dradelia.entity.problemelement.ui.widget.listener.IProblemElementPairChangedListener;

import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

/**
 * Opens a window with a pair selector and prints each change, until the window is closed.
 */
public class PairSelectorExample {
	public static void main(String[] args) {
		Display display = new Display();
		Shell shell = new Shell(display);
		shell.setText("Problem elements");
		shell.setLayout(new GridLayout(2, false));

		ProblemElement[] mains = {new ProblemElement("Problem 1"), new ProblemElement("Problem 2")};
		ProblemElement[] others = {new ProblemElement("Answer A"), new ProblemElement("Answer B"), new ProblemElement("Answer C")};
		ProblemElementPairSelector pair = new ProblemElementPairSelector(shell, mains, others);
		pair.setText("Main", "Other");
		// In the tests, a false last argument stores a mark without redrawing until a later
		// refresh, while the three-argument form redraws at once.
		pair.setStatus(mains[0], others[0], true, false);
		pair.setStatus(mains[0], others[1], true, false);
		pair.setStatus(mains[1], others[2], true);

		pair.setListener(new IProblemElementPairChangedListener() {
			@Override
			public void mainProblemElementChanged(ProblemElement pe) {
				System.out.println("main: " + pe.getName());
			}

			@Override
			public void otherProblemElementChanged(ProblemElement pe) {
				System.out.println("other: " + pe.getName());
			}
		});

		shell.pack();
		shell.open();
		// Handles events and sleeps when none is waiting, until the shell is disposed; only then
		// is the display released.
		while(!shell.isDisposed()) {
			if(!display.readAndDispatch())
				display.sleep();
		}
		display.dispose();
	}
}
