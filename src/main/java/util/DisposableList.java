package util;

import com.badlogic.gdx.utils.Disposable;

import java.util.Vector;

// Collects disposables so their owner can release them all at once.
public class DisposableList {
	private Vector<Disposable> items = new Vector<Disposable>();

	public void add(Disposable disposable) {
		items.add(disposable);
	}

	public void dispose() {
		for (Disposable disposable : items) {
			disposable.dispose();
		}
		items.clear();
	}
}
