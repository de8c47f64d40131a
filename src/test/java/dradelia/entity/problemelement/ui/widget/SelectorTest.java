/*
 * Drives the selectors through their combos as a user would, then checks row names, change
 * notifications and the right or wrong color of each row. pick selects a row and fires its event
 * by hand, and marks reads the row colors back as one letter per row. JUnit makes a new instance
 * for each test, so each test gets fresh elements and its own shell, which close disposes
 * afterwards.
 */
package dradelia.entity.problemelement.ui.widget;

import static org.junit.Assert.*;

import dradelia.entity.problemelement.entities.ProblemElement;
import dradelia.entity.problemelement.ui.widget.listener.IProblemElementPairChangedListener;
import dradelia.helper.ui.components.TableComboStatus;
import dradelia.helper.ui.components.TableComboStatus.Status;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TableItem;
import org.junit.After;
import org.junit.Test;

public class SelectorTest {
	/**
	 * One display is shared by every test, while the shell is made per instance.
	 */
	Display display = Display.getDefault();
	Shell shell = new Shell(display);
	ProblemElement a = new ProblemElement("a");
	ProblemElement b = new ProblemElement("b");
	ProblemElement o1 = new ProblemElement("o1");
	ProblemElement o2 = new ProblemElement("o2");

	@After
	public void close() {
		shell.dispose();
	}

	// A user's pick: the drop-down row selected and its selection event sent
	static void pick(TableComboStatus combo, int index) {
		combo.getTable().setSelection(index);
		// Setting a selection from code sends no event, so the event is fired here; the combo's
		// table listener then selects the row, shows its text and notifies the combo's own
		// listeners.
		combo.getTable().notifyListeners(SWT.Selection, null);
	}

	// One letter a row, as a person sees it: R dark green, W red, - unmarked
	String marks(ProblemElementSelector selector) {
		String marks = "";
		for(TableItem item: selector.combo.getTable().getItems()) {
			Color c = item.getForeground();
			// Any other foreground, the default color included, counts as unmarked.
			marks += c.equals(display.getSystemColor(SWT.COLOR_DARK_GREEN)) ? "R" : c.equals(display.getSystemColor(SWT.COLOR_RED)) ? "W" : "-";
		}
		return marks;
	}

	@Test
	public void selectorShowsItsElements() {
		// b2 repeats the name "b": the combo shows one row per name, the first element starts
		// selected, and a duplicate name resolves to its later element.
		ProblemElement b2 = new ProblemElement("b");
		ProblemElementSelector selector = new ProblemElementSelector(shell, new ProblemElement[] {a, b, new ProblemElement("c"), b2});
		String[] items = Arrays.stream(selector.combo.getTable().getItems()).map(TableItem::getText).toArray(String[]::new);
		assertArrayEquals(new String[] {"a", "b", "c"}, items);
		assertEquals("a", selector.combo.getText());
		assertSame(a, selector.getSelectedElement());
		assertSame(b2, selector.getByName("b"));
		assertNull(selector.getByName("x"));
		selector.setText("Title");
		assertEquals("Title", selector.titleLabel.getText());
	}

	@Test
	public void selectorNotifiesAChange() {
		// The first item shows the duplicate name's later element, which starts as last selected
		ProblemElementSelector selector = new ProblemElementSelector(shell, new ProblemElement[] {a, b, new ProblemElement("a")});
		List<ProblemElement> seen = new ArrayList<>();
		selector.setListener(seen::add);
		// Row 0 is already the last selected, so it notifies nothing; row 1 reports b once, and
		// picking row 1 again adds nothing, so only a real change is reported.
		pick(selector.combo, 0);
		pick(selector.combo, 1);
		assertEquals(Arrays.asList(b), seen);
		assertSame(b, selector.getSelectedElement());
		pick(selector.combo, 1);
		assertEquals(1, seen.size());
	}

	@Test
	public void selectorMarks() {
		ProblemElementSelector selector = new ProblemElementSelector(shell, new ProblemElement[] {a, b});
		// Without a status provider, refresh leaves every row unmarked.
		selector.refresh();
		assertEquals("--", marks(selector));
		// The provider decides by name alone: "a" is wrong and "b" is right, which gives "WR".
		selector.setStatusProvider(name -> name.equals("b") ? Status.Right : Status.Wrong);
		selector.refresh();
		assertEquals("WR", marks(selector));
		// The selected row is "a", which is marked wrong.
		assertFalse(selector.getStatus());
		selector.setStatus(a, true);
		assertEquals("RR", marks(selector));
		assertTrue(selector.getStatus());
	}

	@Test
	public void pairSelectorFlags() {
		ProblemElementPairSelector pair = new ProblemElementPairSelector(shell, new ProblemElement[] {a, b}, new ProblemElement[] {o1, o2});
		// A new pair selector starts with every row in both combos marked wrong.
		assertEquals("WW", marks(pair.mainSelector));
		assertEquals("WW", marks(pair.otherSelector));
		pair.setStatus(a, o1, true);
		assertEquals("RW", marks(pair.otherSelector));
		pair.setStatus(a, o2, true, false);
		assertEquals("RW", marks(pair.otherSelector));
		assertEquals("WW", marks(pair.mainSelector));
		// The deferred mark for (a, o2) shows only now. At the same time "a" turns right in the
		// main combo, because every other element is right for it.
		pair.refresh();
		assertEquals("RR", marks(pair.otherSelector));
		assertEquals("RW", marks(pair.mainSelector));
	}

	@Test
	public void pairSelectorListener() {
		ProblemElementPairSelector pair = new ProblemElementPairSelector(shell, new ProblemElement[] {a, b}, new ProblemElement[] {o1, o2});
		pair.setStatus(a, o1, true);
		pair.setStatus(b, o2, true);
		List<String> seen = new ArrayList<>();
		pair.setListener(new IProblemElementPairChangedListener() {
			@Override
			public void mainProblemElementChanged(ProblemElement pe) {
				seen.add("main " + pe.getName() + " " + marks(pair.otherSelector));
			}

			@Override
			public void otherProblemElementChanged(ProblemElement pe) {
				seen.add("other " + pe.getName());
			}
		});
		// Picking b redraws the other combo for b before the main listener runs, so the listener
		// already sees "WR", where only (b, o2) is right.
		pick(pair.mainSelector.combo, 1);
		pick(pair.otherSelector.combo, 1);
		assertEquals(Arrays.asList("main b WR", "other o2"), seen);
	}

	@Test
	public void pairSelectorWithNoOtherElements() {
		ProblemElementPairSelector pair = new ProblemElementPairSelector(shell, new ProblemElement[] {a, b}, new ProblemElement[0]);
		// With no other elements, every main row shows right.
		assertEquals("RR", marks(pair.mainSelector));
	}
}
