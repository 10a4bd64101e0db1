package org.welnoren.model2.attribute.level;

import java.util.List;

import org.welnoren.model2.attribute.Attribute;

/**
 * A categorical attribute (binding String) with a fixed list of levels.
 */
public interface LevelAttribute extends Attribute {

	List<String> getLevels();
}
