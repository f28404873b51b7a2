/*
 * String values reported as outcomes of analytics events: general success or failure, HTTP status
 * names, label printer states and network exception kinds. Every field of an annotation type is
 * implicitly a public static final compile-time constant, so each value is inlined where it is
 * used, and changing one means recompiling those users. SOURCE retention keeps the annotation
 * itself out of class files.
 */
package com.av.ol.kitchenapp.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface AnalyticsEventValue {
    /**
     * Generic outcome values that carry no HTTP status, printer state or exception name.
     */
    String SUCCESS = "success";
    String FAILED = "failed";
    String GENERAL_ERROR = "general_error";
    String NO_INTERNET_CONNECTION = "no_internet_connection";

    /**
     * Only the 400 and 401 names sit apart from the other 4xx names further down. Values hold
     * names, not numbers, so a status code has to be turned into one of these before reporting.
     */
    String HTTP_CODE_BAD_REQUEST = "bad_request";
    String HTTP_CODE_UNAUTHORIZED = "unauthorized";

    /**
     * Names for the 2xx success statuses 200 through 208 and 226, in ascending code order.
     */
    String HTTP_CODE_OK = "ok";
    String HTTP_CODE_CREATED = "created";
    String HTTP_CODE_ACCEPTED = "accepted";
    String HTTP_CODE_NON_AUTHORITATIVE_INFORMATION = "non_authoritative_information";
    String HTTP_CODE_NO_CONTENT = "no_content";
    String HTTP_CODE_RESET_CONTENT = "reset_content";
    String HTTP_CODE_PARTIAL_CONTENT = "partial_content";
    String HTTP_CODE_MULTI_STATUS = "multi_status";
    String HTTP_CODE_ALREADY_REPORTED = "already_reported";
    String HTTP_CODE_IM_USED_HTTP_DELTA_ENCODING = "im_used_http_delta_encoding";

    /**
     * 3xx redirection names for 300 to 308, with UNUSED standing for the reserved 306.
     */
    String HTTP_CODE_MULTIPLE_CHOICE = "multiple_choice";
    String HTTP_CODE_MOVED_PERMANENTLY = "moved_permanently";
    String HTTP_CODE_FOUND = "found";
    String HTTP_CODE_SEE_OTHER = "see_other";
    String HTTP_CODE_NOT_MODIFIED = "not_modified";
    String HTTP_CODE_USE_PROXY = "use_proxy";
    String HTTP_CODE_UNUSED = "unused";
    String HTTP_CODE_TEMPORARY_REDIRECT = "temporary_redirect";
    String HTTP_CODE_PERMANENT_REDIRECT = "permanent_redirect";

    /**
     * Remaining 4xx client error names, from 402 up to 451, including 418.
     */
    String HTTP_CODE_PAYMENT_REQUIRED = "payment_required";
    String HTTP_CODE_FORBIDDEN = "forbidden";
    String HTTP_CODE_NOT_FOUND = "not_found";
    String HTTP_CODE_METHOD_NOT_ALLOWED = "method_not_allowed";
    String HTTP_CODE_NOT_ACCEPTABLE = "not_acceptable";
    String HTTP_CODE_PROXY_AUTHENTICATION_REQUIRED = "proxy_authentication_required";
    String HTTP_CODE_REQUEST_TIMEOUT = "request_timeout";
    String HTTP_CODE_CONFLICT = "conflict";
    String HTTP_CODE_GONE = "gone";
    String HTTP_CODE_LENGTH_REQUIRED = "length_required";
    String HTTP_CODE_PRECONDITION_FAILED = "precondition_failed";
    String HTTP_CODE_PAYLOAD_TOO_LARGE = "payload_too_large";
    String HTTP_CODE_URI_TOO_LONG = "uri_too_long";
    String HTTP_CODE_UNSUPPORTED_MEDIA_TYPE = "unsupported_media_type";
    String HTTP_CODE_REQUESTED_RANGE_NOT_SATISFIABLE = "requested_range_not_satisfiable";
    String HTTP_CODE_EXPECTATION_FAILED = "expectation_failed";
    String HTTP_CODE_IM_A_TEAPOT = "im_a_teapot";
    String HTTP_CODE_MISDIRECTED_REQUEST = "misdirected_request";
    String HTTP_CODE_UNPROCESSABLE_ENTITY = "unprocessable_entity";
    String HTTP_CODE_LOCKED = "locked";
    String HTTP_CODE_FAILED_DEPENDENCY = "failed_dependency";
    String HTTP_CODE_TOO_EARLY = "too_early";
    String HTTP_CODE_UPGRADE_REQUIRED = "upgrade_required";
    String HTTP_CODE_PRECONDITION_REQUIRED = "precondition_required";
    String HTTP_CODE_TOO_MANY_REQUESTS = "too_many_requests";
    String HTTP_CODE_REQUEST_HEADER_FIELDS_TOO_LARGE = "request_header_fields_too_large";
    String HTTP_CODE_UNAVAILABLE_FOR_LEGAL_REASONS = "unavailable_for_legal_reasons";

    /**
     * 5xx server error names, from 500 to 511 as listed.
     */
    String HTTP_CODE_INTERNAL_SERVER_ERROR = "internal_server_error";
    String HTTP_CODE_NOT_IMPLEMENTED = "not_implemented";
    String HTTP_CODE_BAD_GATEWAY = "bad_gateway";
    String HTTP_CODE_SERVICE_UNAVAILABLE = "service_unavailable";
    String HTTP_CODE_GATEWAY_TIMEOUT = "gateway_timeout";
    String HTTP_CODE_HTTP_VERSION_NOT_SUPPORTED = "http_version_not_supported";
    String HTTP_CODE_VARIANT_ALSO_NEGOTIATES = "variant_also_negotiates";
    String HTTP_CODE_INSUFFICIENT_STORAGE = "insufficient_storage";
    String HTTP_CODE_LOOP_DETECTED = "loop_detected";
    String HTTP_CODE_NOT_EXTENDED = "not_extended";
    String HTTP_CODE_NETWORK_AUTHENTICATION_REQUIRED = "network_authentication_required";

    /**
     * 1xx informational names for 100 to 103, placed after the error codes.
     */
    String HTTP_CODE_CONTINUE = "continue";
    String HTTP_CODE_SWITCHING_PROTOCOL = "switching_protocol";
    String HTTP_CODE_PROCESSING = "processing";
    String HTTP_CODE_EARLY_HINTS = "early_hints";

    /**
     * Label printer status values. The constants carry a LABEL_PRINTER prefix but the strings do
     * not, so a value such as paused does not by itself show that it came from a printer.
     */
    String LABEL_PRINTER_HEAD_OPEN = "head_open";
    String LABEL_PRINTER_HEAD_TOO_HOT = "head_too_hot";
    String LABEL_PRINTER_HEAD_COLD = "head_cold";
    String LABEL_PRINTER_PAPER_OUT = "paper_out";
    String LABEL_PRINTER_RIBBON_OUT = "ribbon_out";
    String LABEL_PRINTER_PAUSED = "paused";
    String LABEL_PRINTER_RECEIVE_BUFFER_FULL = "receive_buffer_full";
    String LABEL_PRINTER_PARTIAL_FORMAT_IN_PROGRESS = "partial_format_in_progress";
    String LABEL_PRINTER_NOT_READY_TO_PRINT = "not_ready_to_print";
    String LABEL_PRINTER_FAILED_UNKNOWN = "failed_unknown";
    String LABEL_PRINTER_CLOSE_CONNECTION_FAILED = "close_connection_failed";

    /**
     * Values named after the standard Java exception classes IOException, MalformedURLException,
     * SocketTimeoutException, UnknownHostException and SSLPeerUnverifiedException, each ending in
     * _exception.
     */
    String EXCEPTION_INPUT_OUTPUT = "io_exception";
    String EXCEPTION_MALFORMED_URL = "malformed_url_exception";
    String EXCEPTION_SOCKET_TIMEOUT = "socket_timeout_exception";
    String EXCEPTION_UNKNOWN_HOST = "unknown_host_exception";
    String EXCEPTION_SSL_PEER_UNVERIFIED = "ssl_peer_unverified_exception";
}
