/*
 * Parses reply messages from one input protocol, with one receive method per promotion call. Four
 * of the methods share a three-step path. readToSuccess consumes the header and stops inside the
 * result struct at the success field. The response model then reads its own struct from there, and
 * readReplyEnd finishes the field, any trailing fields, the struct and the message. These steps
 * must run in that order on the same protocol. Every TException goes through wrap, so callers see
 * only TApplicationException.
 */
package com.bririlor.promotion.thrift;

import org.apache.thrift.TApplicationException;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TMessage;
import org.apache.thrift.protocol.TMessageType;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TType;

import com.bririlor.promotion.sdk.thrift.model.AdInfoResponse;
import com.bririlor.promotion.sdk.thrift.model.MoreAdResponse;
import com.bririlor.promotion.sdk.thrift.model.PromotionResponse;

/**
 * Reads the reply of one promotion call from a protocol. A server exception is thrown as the
 * TApplicationException it carries, a reply without success (field 0) as MISSING_RESULT, and any
 * other read failure as PROTOCOL_ERROR.
 */
public class PromoServiceClient {

    /**
     * Reading consumes the protocol, so each instance serves one reply; PromoMethodCall.reply
     * builds a fresh instance each time it is called.
     */
    private final TProtocol iprot;

    public PromoServiceClient(TProtocol protocol) {
        this.iprot = protocol;
    }

    public ShareUrl receiveInProductShareUrl() throws TApplicationException {
        // Created before reading but returned only if the whole path completes; any failure throws
        // instead of handing back a partial object.
        ShareUrl success = new ShareUrl();
        try {
            readToSuccess("GetInProductShareUrl");
            success.read(iprot);
            readReplyEnd();
        } catch (TException e) {
            throw wrap(e);
        }
        return success;
    }

    public PromotionInfo receivePromotionInfo() throws TApplicationException {
        // This path reads the entire result struct in one go, so a missing success is detected
        // only after the message end has been read.
        GetPromotionInfoResult result = new GetPromotionInfoResult();
        try {
            readReplyBegin();
            result.read(iprot);
            iprot.readMessageEnd();
        } catch (TException e) {
            throw wrap(e);
        }
        // The check sits outside the try because missingResult already builds a
        // TApplicationException that needs no wrapping.
        if (!result.isSetSuccess()) {
            throw missingResult("GetPromotionInfo");
        }
        return result.success;
    }

    public AdInfoResponse receivePreviewAdsInfo() throws TApplicationException {
        AdInfoResponse success = new AdInfoResponse();
        try {
            readToSuccess("GetPreviewAdsInfo");
            success.read(iprot);
            readReplyEnd();
        } catch (TException e) {
            throw wrap(e);
        }
        return success;
    }

    public MoreAdResponse receiveMorePromotionAdsInfo() throws TApplicationException {
        MoreAdResponse success = new MoreAdResponse();
        try {
            readToSuccess("GetMorePromotionAdsInfo");
            success.read(iprot);
            readReplyEnd();
        } catch (TException e) {
            throw wrap(e);
        }
        return success;
    }

    public PromotionResponse receivePopupPromoteInfo() throws TApplicationException {
        PromotionResponse success = new PromotionResponse();
        try {
            readToSuccess("GetPopupPromoteInfo");
            success.read(iprot);
            readReplyEnd();
        } catch (TException e) {
            throw wrap(e);
        }
        return success;
    }

    /**
     * Reads the message header; an EXCEPTION reply is read to its end and thrown.
     */
    private void readReplyBegin() throws TException {
        TMessage message = iprot.readMessageBegin();
        if (message.type == TMessageType.EXCEPTION) {
            // The exception body is read fully and the message closed before the throw, which
            // leaves the protocol at a message boundary.
            TApplicationException x = TApplicationException.read(iprot);
            iprot.readMessageEnd();
            throw x;
        }
    }

    /**
     * Reads the header and the result struct up to the start of success (id 0, a STRUCT),
     * skipping other fields. Reaching the end of the struct first means there is no result.
     */
    private void readToSuccess(String method) throws TException {
        readReplyBegin();
        iprot.readStructBegin();
        for (TField field = iprot.readFieldBegin(); field.type != TType.STOP;
                field = iprot.readFieldBegin()) {
            // Returns right after readFieldBegin, so the protocol sits at the start of the success
            // struct; readReplyEnd makes the matching readFieldEnd call.
            if (field.id == 0 && field.type == TType.STRUCT) {
                return;
            }
            // Fields with another id, or with id 0 and a different type, are skipped whole.
            TProtocolUtil.skip(iprot, field.type);
            iprot.readFieldEnd();
        }
        // Reached when STOP comes before any success field, for example in an empty result struct.
        throw missingResult(method);
    }

    /**
     * Reads the rest of the reply after success, skipping any fields that follow it.
     */
    private void readReplyEnd() throws TException {
        iprot.readFieldEnd();
        for (TField field = iprot.readFieldBegin(); field.type != TType.STOP;
                field = iprot.readFieldBegin()) {
            TProtocolUtil.skip(iprot, field.type);
            iprot.readFieldEnd();
        }
        iprot.readStructEnd();
        iprot.readMessageEnd();
    }

    private static TApplicationException missingResult(String method) {
        return new TApplicationException(TApplicationException.MISSING_RESULT,
                method + " failed: unknown result");
    }

    private static TApplicationException wrap(TException e) {
        if (e instanceof TApplicationException) {
            // Passed through unchanged, so server exceptions and MISSING_RESULT keep their type
            // and message.
            return (TApplicationException) e;
        }
        // Transport and protocol failures become PROTOCOL_ERROR with the original message; the
        // original exception is not kept as a cause.
        return new TApplicationException(TApplicationException.PROTOCOL_ERROR, e.getMessage());
    }
}
