/*
 * Checks that the material picker returns the clicked row's record and, when closed without a
 * click, a record with an empty code.
 */
package bpr.desktop.rmac;

import static bpr.desktop.rmac.Fx.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.concurrent.atomic.AtomicReference;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class MaterialPickerTest {
	static final String MATERIALS = "INSERT INTO materials (materialcode, materialname) VALUES ('M1','Salt'), ('M2','Sugar')";

	@AfterEach
	void close() throws Exception {
		closeAll();
	}

	@Test
	void theClickedMaterialIsReturned() throws Exception {
		start("YOUR_API_KEY", MATERIALS);
		AtomicReference<mycode._material_> picked = new AtomicReference<>();
		// _show returns only once the picker ends, so it runs through later and its result is
		// caught in picked.
		later(() -> picked.set(listmaterial_act._show()));
		until(() -> listmaterial_act._clv1._getsize() == 2);
		assertTrue(shown().containsAll(java.util.List.of("M1", "Salt", "M2", "Sugar")));
		// Clicks the panel of the second row, M2 Sugar.
		click(((record_cls) get(() -> listmaterial_act._clv1._getvalue(1)))._pnl_bk.getObject());
		until(() -> picked.get() != null);
		assertEquals("M2 Sugar", picked.get().itemcode + " " + picked.get().materialname);
		picked.set(null);
		later(() -> picked.set(listmaterial_act._show()));
		until(() -> listmaterial_act._clv1._getsize() == 2);
		// Closing every window without a click must still let _show return a record.
		closeAll();
		until(() -> picked.get() != null);
		assertEquals("", picked.get().itemcode, "closed without a choice");
	}
}
