/*
 * Result codes for API calls, gathered into one source-only IntDef. Negative values stand for
 * failures that have no HTTP status. Positive values equal the standard HTTP status numbers, so a
 * status read from a response is already a member of the set when it is one of those listed.
 */
package com.av.ol.common.annotations;

import static com.av.ol.common.annotations.ApiResponseType.*;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({
        GENERAL_ERROR,
        UNKNOWN_HOST_EXCEPTION,
        SOCKET_TIMEOUT_EXCEPTION,
        SSL_PEER_UNVERIFIED_EXCEPTION,
        MALFORMED_URL_EXCEPTION,
        IO_EXCEPTION,
        NO_INTERNET_CONNECTION,

        CONTINUE,
        SWITCHING_PROTOCOL,
        PROCESSING,
        EARLY_HINTS,
        OK,
        CREATED,
        ACCEPTED,
        NON_AUTHORITATIVE_INFORMATION,
        NO_CONTENT,
        RESET_CONTENT,
        PARTIAL_CONTENT,
        MULTI_STATUS,
        ALREADY_REPORTED,
        IM_USED_HTTP_DELTA_ENCODING,
        MULTIPLE_CHOICE,
        MOVED_PERMANENTLY,
        FOUND,
        SEE_OTHER,
        NOT_MODIFIED,
        USE_PROXY,
        UNUSED,
        TEMPORARY_REDIRECT,
        PERMANENT_REDIRECT,
        BAD_REQUEST,
        UNAUTHORIZED,
        PAYMENT_REQUIRED,
        FORBIDDEN,
        NOT_FOUND,
        METHOD_NOT_ALLOWED,
        NOT_ACCEPTABLE,
        PROXY_AUTHENTICATION_REQUIRED,
        REQUEST_TIMEOUT,
        CONFLICT,
        GONE,
        LENGTH_REQUIRED,
        PRECONDITION_FAILED,
        PAYLOAD_TOO_LARGE,
        URI_TOO_LONG,
        UNSUPPORTED_MEDIA_TYPE,
        REQUESTED_RANGE_NOT_SATISFIABLE,
        EXPECTATION_FAILED,
        IM_A_TEAPOT,
        MISDIRECTED_REQUEST,
        UNPROCESSABLE_ENTITY,
        LOCKED,
        FAILED_DEPENDENCY,
        TOO_EARLY,
        UPGRADE_REQUIRED,
        PRECONDITION_REQUIRED,
        TOO_MANY_REQUESTS,
        REQUEST_HEADER_FIELDS_TOO_LARGE,
        UNAVAILABLE_FOR_LEGAL_REASONS,
        INTERNAL_SERVER_ERROR,
        NOT_IMPLEMENTED,
        BAD_GATEWAY,
        SERVICE_UNAVAILABLE,
        GATEWAY_TIMEOUT,
        HTTP_VERSION_NOT_SUPPORTED,
        VARIANT_ALSO_NEGOTIATES,
        INSUFFICIENT_STORAGE,
        LOOP_DETECTED,
        NOT_EXTENDED,
        NETWORK_AUTHENTICATION_REQUIRED,
        UNDEFINED
})

@Retention(RetentionPolicy.SOURCE)
public @interface ApiResponseType {
    // -1 is the catch-all failure when no more specific negative code applies.
    int GENERAL_ERROR = -1;

    // -2 to -6 are named after the standard Java exceptions of the same names, one code for each
    // exception type.
    int UNKNOWN_HOST_EXCEPTION = -2;
    int SOCKET_TIMEOUT_EXCEPTION = -3;
    int SSL_PEER_UNVERIFIED_EXCEPTION = -4;
    int MALFORMED_URL_EXCEPTION = -5;
    int IO_EXCEPTION = -6;

    // -7 keeps a missing connection apart from the exception codes above.
    int NO_INTERNET_CONNECTION = -7;

    // 1xx informational codes.
    int CONTINUE = 100;
    int SWITCHING_PROTOCOL = 101;
    int PROCESSING = 102;
    int EARLY_HINTS = 103;

    // The values here and below keep HTTP's own numbering and its gaps; for example, 208 is
    // followed by 226. They cannot be used as a contiguous index.
    int OK = 200;
    int CREATED = 201;
    int ACCEPTED = 202;
    int NON_AUTHORITATIVE_INFORMATION = 203;
    int NO_CONTENT = 204;
    int RESET_CONTENT = 205;
    int PARTIAL_CONTENT = 206;
    int MULTI_STATUS = 207;
    int ALREADY_REPORTED = 208;
    int IM_USED_HTTP_DELTA_ENCODING = 226;

    int MULTIPLE_CHOICE = 300;
    int MOVED_PERMANENTLY = 301;
    int FOUND = 302;
    int SEE_OTHER = 303;
    int NOT_MODIFIED = 304;
    int USE_PROXY = 305;
    int UNUSED = 306;
    int TEMPORARY_REDIRECT = 307;
    int PERMANENT_REDIRECT = 308;

    // 4xx client errors, with HTTP's gaps kept; for example, 418 jumps to 421 and 426 to 428.
    int BAD_REQUEST = 400;
    int UNAUTHORIZED = 401;
    int PAYMENT_REQUIRED = 402;
    int FORBIDDEN = 403;
    int NOT_FOUND = 404;
    int METHOD_NOT_ALLOWED = 405;
    int NOT_ACCEPTABLE = 406;
    int PROXY_AUTHENTICATION_REQUIRED = 407;
    int REQUEST_TIMEOUT = 408;
    int CONFLICT = 409;
    int GONE = 410;
    int LENGTH_REQUIRED = 411;
    int PRECONDITION_FAILED = 412;
    int PAYLOAD_TOO_LARGE = 413;
    int URI_TOO_LONG = 414;
    int UNSUPPORTED_MEDIA_TYPE = 415;
    int REQUESTED_RANGE_NOT_SATISFIABLE = 416;
    int EXPECTATION_FAILED = 417;
    int IM_A_TEAPOT = 418;
    int MISDIRECTED_REQUEST = 421;
    int UNPROCESSABLE_ENTITY = 422;
    int LOCKED = 423;
    int FAILED_DEPENDENCY = 424;
    int TOO_EARLY = 425;
    int UPGRADE_REQUIRED = 426;
    int PRECONDITION_REQUIRED = 428;
    int TOO_MANY_REQUESTS = 429;
    int REQUEST_HEADER_FIELDS_TOO_LARGE = 431;
    int UNAVAILABLE_FOR_LEGAL_REASONS = 451;

    // 5xx server errors, with 509 absent between 508 and 510.
    int INTERNAL_SERVER_ERROR = 500;
    int NOT_IMPLEMENTED = 501;
    int BAD_GATEWAY = 502;
    int SERVICE_UNAVAILABLE = 503;
    int GATEWAY_TIMEOUT = 504;
    int HTTP_VERSION_NOT_SUPPORTED = 505;
    int VARIANT_ALSO_NEGOTIATES = 506;
    int INSUFFICIENT_STORAGE = 507;
    int LOOP_DETECTED = 508;
    int NOT_EXTENDED = 510;
    int NETWORK_AUTHENTICATION_REQUIRED = 511;

    // -999 lies outside both the -1 to -7 failure run and every HTTP value, so it collides with no
    // other member.
    int UNDEFINED = -999;
}
