/*
 * Maps the result struct's single field between its Thrift id 0 and its name "success". Lookups
 * can go by id, by name, or by id with an exception when nothing matches.
 */
package com.bririlor.promotion.thrift;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.TFieldIdEnum;

public enum GetPromotionInfoResultField implements TFieldIdEnum {
	SUCCESS((short) 0, "success");

	/**
	 * Filled once, keyed by field name, from every constant in the static block below.
	 */
	private static final Map<String, GetPromotionInfoResultField> BY_NAME = new HashMap<String, GetPromotionInfoResultField>();
	private final short thriftId;
	private final String fieldName;

	static {
		for (GetPromotionInfoResultField field : EnumSet
				.allOf(GetPromotionInfoResultField.class)) {
			BY_NAME.put(field.getFieldName(), field);
		}
	}

	private GetPromotionInfoResultField(short thriftId, String fieldName) {
		this.thriftId = thriftId;
		this.fieldName = fieldName;
	}

	/**
	 * Any id other than 0 falls through the switch and returns null.
	 */
	public static GetPromotionInfoResultField findByThriftId(int fieldId) {
		GetPromotionInfoResultField field = null;
		switch (fieldId) {
		case 0:
			field = SUCCESS;
		}
		return field;
	}

	public static GetPromotionInfoResultField findByName(String name) {
		return BY_NAME.get(name);
	}

	/**
	 * Same lookup, but an unknown id such as 5 throws IllegalArgumentException with "Field 5
	 * doesn't exist!".
	 */
	public static GetPromotionInfoResultField findByThriftIdOrThrow(int fieldId) {
		GetPromotionInfoResultField field = findByThriftId(fieldId);
		if (field == null) {
			throw new IllegalArgumentException("Field " + fieldId
					+ " doesn't exist!");
		}
		return field;
	}

	@Override
	public String getFieldName() {
		return this.fieldName;
	}

	@Override
	public short getThriftFieldId() {
		return this.thriftId;
	}
}
