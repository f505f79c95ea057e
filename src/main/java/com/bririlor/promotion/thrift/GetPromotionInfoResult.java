/*
 * Holds the reply of the GetPromotionInfo call: one optional PromotionInfo in field id 0, where
 * null means unset. read and write move it through any Thrift protocol. On read, unknown or
 * mistyped fields are skipped; on write, the field is left out when it is null. Java serialization
 * reuses read and write over TCompactProtocol. The generic TBase methods cast their TFieldIdEnum
 * argument to GetPromotionInfoResultField and delegate to the typed versions, so passing another
 * enum type throws ClassCastException.
 */
package com.bririlor.promotion.thrift;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;

import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.TFieldRequirementType;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.protocol.TCompactProtocol;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.transport.TIOStreamTransport;

public class GetPromotionInfoResult implements Serializable, Cloneable, TBase {

	private static final TStruct STRUCT_DESC = new TStruct(
			"GetPromotionInfo_result");

	/**
	 * Id 0 must agree with the case 0 in read and with GetPromotionInfoResultField.SUCCESS.
	 */
	private static final TField SUCCESS_FIELD_DESC = new TField("success",
			TType.STRUCT, (short) 0);

	public PromotionInfo success;

	public static final Map metaDataMap;

	static {
		// Registering the map lets Thrift look up this class's field metadata.
		Map tmpMap = new EnumMap(GetPromotionInfoResultField.class);
		tmpMap.put(GetPromotionInfoResultField.SUCCESS, new FieldMetaData(
				"success", TFieldRequirementType.DEFAULT, new StructMetaData(TType.STRUCT,
						PromotionInfo.class)));
		metaDataMap = Collections.unmodifiableMap(tmpMap);
		FieldMetaData.addStructMetaDataMap(GetPromotionInfoResult.class,
				metaDataMap);
	}

	public GetPromotionInfoResult() {
	}

	public GetPromotionInfoResult(PromotionInfo success) {
		this();
		this.success = success;
	}

	/**
	 * Deep copy: the PromotionInfo goes through its own copy constructor, and an unset field stays
	 * null.
	 */
	public GetPromotionInfoResult(GetPromotionInfoResult other) {
		if (other.isSetSuccess()) {
			this.success = new PromotionInfo(other.success);
		}
	}

	/**
	 * Reads the struct from the stream with TCompactProtocol and wraps any TException in an
	 * IOException. writeObject mirrors this, so both sides must use the same protocol.
	 */
	private void readObject(ObjectInputStream partialInputStream)
			throws IOException {
		try {
			read(new TCompactProtocol(new TIOStreamTransport(
					partialInputStream)));
		} catch (TException e) {
			throw new IOException(e);
		}
	}

	private void writeObject(ObjectOutputStream partialOutputStream)
			throws IOException {
		try {
			write(new TCompactProtocol(new TIOStreamTransport(
					partialOutputStream)));
		} catch (TException e) {
			throw new IOException(e);
		}
	}

	public GetPromotionInfoResult copy() {
		return new GetPromotionInfoResult(this);
	}

	public GetPromotionInfoResult setSuccess(PromotionInfo success) {
		this.success = success;
		return this;
	}

	/**
	 * Being set just means success is non-null, so true does nothing and only false clears the
	 * field.
	 */
	public void setSuccessIsSetFlag(boolean value) {
		if (!value)
			this.success = null;
	}

	public GetPromotionInfoResultField findByThriftId(int fieldId) {
		return GetPromotionInfoResultField.findByThriftId(fieldId);
	}

	public Object getFieldValueOf(GetPromotionInfoResultField field) {
		switch (field) {
		case SUCCESS:
			return getSuccess();

		}
		throw new IllegalStateException();
	}

	public void setFieldValueOf(GetPromotionInfoResultField field, Object value) {
		switch (field) {
		case SUCCESS:
			// Null unsets the field. Any other value must be a PromotionInfo, or the cast throws
			// ClassCastException.
			if (value == null)
				unsetSuccess();
			else{
				setSuccess((PromotionInfo) value);
			}
			break;
		}
	}
	
	/**
	 * Equal when both are unset, or when both are set and their PromotionInfo values match by
	 * isEqualTo; a null other gives false.
	 */
	public boolean isEqualTo(GetPromotionInfoResult other) {
		boolean ret = false;
		if (other != null
				&& ((!isSetSuccess() && !other.isSetSuccess()) || (isSetSuccess()
						&& other.isSetSuccess() && this.success.isEqualTo(other.success)))) {
			ret = true;
		}
		return ret;
	}

	public int compareToTyped(GetPromotionInfoResult other) {
		int lastComparison = 0;
		// Objects of different classes are ordered by class name alone.
		if (!getClass().equals(other.getClass())) {
			return getClass().getName().compareTo(other.getClass().getName());
		}
		// Unset sorts before set. With this unset and other set, false.compareTo(true) gives -1,
		// which is returned without comparing values.
		lastComparison = Boolean.valueOf(isSetSuccess()).compareTo(
				Boolean.valueOf(other.isSetSuccess()));
		if (lastComparison == 0) {
			if (isSetSuccess()) {
				// With both set, the result is whatever TBaseHelper.compareTo gives for the two
				// PromotionInfo values.
				lastComparison = TBaseHelper.compareTo(this.success,
						other.success);
				if (lastComparison != 0) {
					return lastComparison;
				}
			}
			return 0;
		}
		return lastComparison;
	}

	public PromotionInfo getSuccess() {
		return this.success;
	}

	public boolean isSetField(GetPromotionInfoResultField field) {
		// A null field throws IllegalArgumentException here, while a constant with no case below
		// throws IllegalStateException.
		if (field == null) {
			throw new IllegalArgumentException();
		}
		switch (field) {
		case SUCCESS:
			return isSetSuccess();
		}
		throw new IllegalStateException();
	}

	public void unsetSuccess() {
		this.success = null;
	}

	@Override
	public void clear() {
		this.success = null;
	}

	@Override
	public int compareTo(Object other) {
		return compareToTyped((GetPromotionInfoResult) other);
	}

	public boolean isSetSuccess() {
		return this.success != null;
	}

	@Override
	public TBase deepCopy() {
		return copy();
	}

	public void validate() {
	}

	@Override
	public boolean equals(Object that) {
		if ((that != null) && ((that instanceof GetPromotionInfoResult))) {
			return isEqualTo((GetPromotionInfoResult) that);
		}
		return false;
	}

	@Override
	public TFieldIdEnum fieldForId(int fieldId) {
		return findByThriftId(fieldId);
	}

	@Override
	public Object getFieldValue(TFieldIdEnum fieldId) {
		return getFieldValueOf((GetPromotionInfoResultField) fieldId);
	}

	@Override
	public int hashCode() {
		// A constant keeps equal objects hashing alike, whatever success holds.
		return 0;
	}

	@Override
	public boolean isSet(TFieldIdEnum field) {
		return isSetField((GetPromotionInfoResultField) field);
	}

	@Override
	public void read(TProtocol iprot) throws TException {
		TField field;
		iprot.readStructBegin();
		// Reads fields until the STOP marker. Field 0 is accepted only as a struct, and every
		// other id or type is skipped, so unrecognised fields are passed over.
		do {
			field = iprot.readFieldBegin();
			if (field.type == TType.STOP) {
				break;
			}
			switch (field.id) {
			case 0:
				if (field.type == TType.STRUCT) {
					// A fresh PromotionInfo is made for each occurrence, so a repeated field 0
					// keeps the last one read.
					this.success = new PromotionInfo();
					this.success.read(iprot);
				} else {
					TProtocolUtil.skip(iprot, field.type);
				}
				break;
			default:
				TProtocolUtil.skip(iprot, field.type);
			}
			iprot.readFieldEnd();
		} while (true);
		iprot.readStructEnd();
		validate();
	}

	@Override
	public void setFieldValue(TFieldIdEnum fieldId, Object value) {
		setFieldValueOf((GetPromotionInfoResultField) fieldId, value);
	}

	@Override
	public String toString() {
		StringBuilder ret = new StringBuilder("GetPromotionInfo_result(");
		ret.append("success:");
		if (this.success == null) {
			ret.append("null");
		} else {
			ret.append(this.success);
		}
		ret.append(")");
		return ret.toString();
	}

	@Override
	public void write(TProtocol oprot) throws TException {
		oprot.writeStructBegin(STRUCT_DESC);
		// An unset success writes no field, just the STOP marker, which read turns back into a
		// null success.
		if (isSetSuccess()) {
			oprot.writeFieldBegin(SUCCESS_FIELD_DESC);
			this.success.write(oprot);
			oprot.writeFieldEnd();
		}
		oprot.writeFieldStop();
		oprot.writeStructEnd();
	}

}
