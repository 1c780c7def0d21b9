/*
 * Extends CircleData with one extra public string field, label.
 */
package app.model.circle;

import com.lordavo.mobile.domain.model.circle.CircleData;

public class CycleInfo extends CircleData {
	public String label;
}
