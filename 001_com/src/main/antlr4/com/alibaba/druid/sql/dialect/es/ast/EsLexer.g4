/*
 * Tokens of EsParser: the HTTP method (any case), the URI and the JSON body. The tokens block fixes
 * the numbers that the code uses: ESOutputVisitor prints a space after types 1..6 (the methods),
 * EsBuilder makes tokens 7 '/', 8 '{', 9 '}', 10 '[', 11 ']', 12 ':', 86 "script", 90 "query",
 * 95 "must", 98 "filter", 101 "index", 104 "source", 106 "type", 165 "bool", 277 STRING,
 * 278 NUMBER and 279 URI_TEXT (a word of the URI). A known key of a request or response is a token
 * with its quotes; an underscore word of the URI is a token without them.
 */
lexer grammar EsLexer;

tokens {
    GET, POST, PUT, DELETE, HEAD, PATCH, SLASH, LBRACE, RBRACE, LBRACKET, RBRACKET, COLON, COMMA,
    QUESTION, AMP, EQ, BOOLEAN_TRUE, BOOLEAN_FALSE, NULL, ALIAS, AUTOSCALING, BULK, CAT, CCR, CLONE,
    CLOSE, CLUSTER, COUNT, CREATE, DATA_STREAM, DELETE_BY_QUERY, ENRICH, EXECUTE, EXPLAIN, FEATURES,
    FIELD_CAPS, FLEET, FREEZE, GRAPH, MAPPING, MGET, MSEARCH, MTERMVECTORS, OPEN, RANK_EVAL,
    REINDEX, RENDER, RESOLVE, ROLLOVER, SEARCH, SEARCH_SHARDS, SHRINK, TERMS_ENUM, TERMVECTORS,
    UNFREEZE, UPDATE, UPDATE_BY_QUERY, URI_ALIASES, URI_DOC, URI_SETTINGS, URI_SOURCE, URI_STATS,
    ADJACENCY_MATRIX, AGGREGATIONS, AGGS, ALIASES, ALL, ALLOF, ANYOF, AUTO_DATE_HISTOGRAM, AVG,
    AVG_BUCKET, BACKGROUND_FILTER, BIG, BOOSTING, BOXPLOT, BUCKET_CORRELATION, BUCKET_COUNT_KS_TEST,
    BUCKET_SCRIPT, BUCKET_SELECTOR, BUCKET_SORT, CARDINALITY, CATEGORIZE_TEXT, CHILDREN, CLAUSES,
    SCRIPT, COMBINED_FIELDS, COMMON, COMPOSITE, QUERY, CONNECTIONS, CONSTANT_SCORE, CREATE1,
    CUMULATIVE_CARDINALITY, MUST, CUMULATIVE_SUM, DATE_DETECTION, FILTER, DATE_HISTOGRAM,
    DATE_RANGE, INDEX, DEFAULT_FIELD, DEFAULT_OPERATOR, SOURCE2, DELETE1, TYPE2, DERIVATIVE,
    DISTANCE_FEATURE, DIS_MAX, DIVERSIFIED_SAMPLER, DOC, DOCS, DOCUMENT, DOCUMENTS, DOCVALUE_FIELDS,
    DYNAMIC, DYNAMIC_DATE_FORMATS, DYNAMIC_TEMPLATES, ENABLED, ENRICH_FIELDS, EXCLUDE, EXCLUDES,
    EXISTS, EXTENDED_STATS, EXTENDED_STATS_BUCKET, FIELD, FIELDS, FIELD_NAMES, FILTERS, FROM,
    FUNCTION_SCORE, FUZZY, GEOHASH_GRID, GEOTILE_GRID, GEO_BOUNDING_BOX, GEO_BOUNDS, GEO_CENTROID,
    GEO_DISTANCE, GEO_LINE, GEO_POLYGON, GEO_SHAPE, GT, GTE, HAS_CHILD, HAS_PARENT, HISTOGRAM, HITS,
    ID, ID1, IDS, INCLUDE, INCLUDES, INDEX1, INDEX_FILTER, INDICES, INDICES_BOOST, INFERENCE,
    INTERVALS, IP_RANGE, LIKE, LITTLE, LT, LTE, MAPPINGS2, BOOL, MATCH, MATCH_ALL,
    MATCH_BOOL_PREFIX, MATCH_FIELD, MATCH_NONE, MATCH_PHRASE, MATCH_PHRASE_PREFIX, MATRIX_STATS,
    MAX, MAX_BUCKET, MEDIAN_ABSOLUTE_DEVIATION, META, METRICS, MIN, MIN_BUCKET, MISSING,
    MORE_LIKE_THIS, MOVING_AVG, MOVING_FN, MOVING_PERCENTILES, MULTI_MATCH, MULTI_TERMS, MUST_NOT,
    NAME1, NESTED, NORMALIZE, NUMERIC_DETECTION, OPERATOR, ORDER, ORGANIC, PARAMETERS, PARENT,
    PARENT_ID, PATH, PATTERN, PERCENTILES, PERCENTILES_BUCKET, PERCENTILE_RANKS, PERCOLATE, PINNED,
    PREFIX, PROPERTIES, QUERIES, QUERY_STRING, RANGE, RANGES, RANK_FEATURE, RARE_TERMS, RATE,
    RATINGS, REGEXP, REQUEST, REQUESTS, REVERSE_NESTED, ROUTING, RUNTIME, RUNTIME_MAPPINGS1,
    SAMPLER, SCRIPTED_METRIC, SCRIPT_SCORE, SERIAL_DIFF, SETTINGS, SHAPE, SHOULD, SIGNIFICANT_TERMS,
    SIGNIFICANT_TEXT, SIMPLE_QUERY_STRING, SORT, SOURCE1, SOURCES, SPAN_CONTAINING,
    SPAN_FIELD_MASKING, SPAN_FIRST, SPAN_MULTI, SPAN_NEAR, SPAN_NOT, SPAN_OR, SPAN_TERM,
    SPAN_WITHIN, STATS, STATS_BUCKET, STORED_FIELDS, STRING1, STRING_STATS, SUM, SUM_BUCKET, TERM,
    TERMS, TERMS_SET, TO, TOP_HITS, TOP_METRICS, TYPE1, T_TEST, UPDATE1, USE_FIELD,
    VALIDATION_METHOD, VALUE, VALUE_COUNT, VARIABLE_WIDTH_HISTOGRAM, VERTICES, WEIGHT, WEIGHTED_AVG,
    WILDCARD, ANALYZE, FLUSH, FORCEMERGE, INGEST, NODES, REFRESH, SNAPSHOT, STRING, NUMBER, URI_TEXT
}

GET : G E T;
POST : P O S T;
PUT : P U T;
DELETE : D E L E T E;
HEAD : H E A D;
PATCH : P A T C H;

SLASH : '/';
LBRACE : '{';
RBRACE : '}';
LBRACKET : '[';
RBRACKET : ']';
COLON : ':';
COMMA : ',';
QUESTION : '?';
AMP : '&';
EQ : '=';

ALIAS : '_alias';
ANALYZE : '_analyze';
AUTOSCALING : '_autoscaling';
BULK : '_bulk';
CAT : '_cat';
CCR : '_ccr';
CLONE : '_clone';
CLOSE : '_close';
CLUSTER : '_cluster';
COUNT : '_count';
CREATE : '_create';
DATA_STREAM : '_data_stream';
DELETE_BY_QUERY : '_delete_by_query';
ENRICH : '_enrich';
EXECUTE : '_execute';
EXPLAIN : '_explain';
FEATURES : '_features';
FIELD_CAPS : '_field_caps';
FLEET : '_fleet';
FLUSH : '_flush';
FORCEMERGE : '_forcemerge';
FREEZE : '_freeze';
GRAPH : '_graph';
INGEST : '_ingest';
MAPPING : '_mapping';
MGET : '_mget';
MSEARCH : '_msearch';
MTERMVECTORS : '_mtermvectors';
NODES : '_nodes';
OPEN : '_open';
RANK_EVAL : '_rank_eval';
REFRESH : '_refresh';
REINDEX : '_reindex';
RENDER : '_render';
RESOLVE : '_resolve';
ROLLOVER : '_rollover';
SEARCH : '_search';
SEARCH_SHARDS : '_search_shards';
SHRINK : '_shrink';
SNAPSHOT : '_snapshot';
TERMS_ENUM : '_terms_enum';
TERMVECTORS : '_termvectors';
UNFREEZE : '_unfreeze';
UPDATE : '_update';
UPDATE_BY_QUERY : '_update_by_query';
URI_ALIASES : '_aliases';
URI_DOC : '_doc';
URI_SETTINGS : '_settings';
URI_SOURCE : '_source';
URI_STATS : '_stats';

ADJACENCY_MATRIX : '"adjacency_matrix"';
AGGREGATIONS : '"aggregations"';
AGGS : '"aggs"';
ALIASES : '"aliases"';
ALL : '"_all"';
ALLOF : '"all_of"';
ANYOF : '"any_of"';
AUTO_DATE_HISTOGRAM : '"auto_date_histogram"';
AVG : '"avg"';
AVG_BUCKET : '"avg_bucket"';
BACKGROUND_FILTER : '"background_filter"';
BIG : '"big"';
BOOL : '"bool"';
BOOSTING : '"boosting"';
BOXPLOT : '"boxplot"';
BUCKET_CORRELATION : '"bucket_correlation"';
BUCKET_COUNT_KS_TEST : '"bucket_count_ks_test"';
BUCKET_SCRIPT : '"bucket_script"';
BUCKET_SELECTOR : '"bucket_selector"';
BUCKET_SORT : '"bucket_sort"';
CARDINALITY : '"cardinality"';
CATEGORIZE_TEXT : '"categorize_text"';
CHILDREN : '"children"';
CLAUSES : '"clauses"';
COMBINED_FIELDS : '"combined_fields"';
COMMON : '"common"';
COMPOSITE : '"composite"';
CONNECTIONS : '"connections"';
CONSTANT_SCORE : '"constant_score"';
CREATE1 : '"create"';
CUMULATIVE_CARDINALITY : '"cumulative_cardinality"';
CUMULATIVE_SUM : '"cumulative_sum"';
DATE_DETECTION : '"date_detection"';
DATE_HISTOGRAM : '"date_histogram"';
DATE_RANGE : '"date_range"';
DEFAULT_FIELD : '"default_field"';
DEFAULT_OPERATOR : '"default_operator"';
DELETE1 : '"delete"';
DERIVATIVE : '"derivative"';
DISTANCE_FEATURE : '"distance_feature"';
DIS_MAX : '"dis_max"';
DIVERSIFIED_SAMPLER : '"diversified_sampler"';
DOC : '"doc"';
DOCS : '"docs"';
DOCUMENT : '"document"';
DOCUMENTS : '"documents"';
DOCVALUE_FIELDS : '"docvalue_fields"';
DYNAMIC : '"dynamic"';
DYNAMIC_DATE_FORMATS : '"dynamic_date_formats"';
DYNAMIC_TEMPLATES : '"dynamic_templates"';
ENABLED : '"enabled"';
ENRICH_FIELDS : '"enrich_fields"';
EXCLUDE : '"exclude"';
EXCLUDES : '"excludes"';
EXISTS : '"exists"';
EXTENDED_STATS : '"extended_stats"';
EXTENDED_STATS_BUCKET : '"extended_stats_bucket"';
FIELD : '"field"';
FIELDS : '"fields"';
FIELD_NAMES : '"_field_names"';
FILTER : '"filter"';
FILTERS : '"filters"';
FROM : '"from"';
FUNCTION_SCORE : '"function_score"';
FUZZY : '"fuzzy"';
GEOHASH_GRID : '"geohash_grid"';
GEOTILE_GRID : '"geotile_grid"';
GEO_BOUNDING_BOX : '"geo_bounding_box"';
GEO_BOUNDS : '"geo_bounds"';
GEO_CENTROID : '"geo_centroid"';
GEO_DISTANCE : '"geo_distance"';
GEO_LINE : '"geo_line"';
GEO_POLYGON : '"geo_polygon"';
GEO_SHAPE : '"geo_shape"';
GT : '"gt"';
GTE : '"gte"';
HAS_CHILD : '"has_child"';
HAS_PARENT : '"has_parent"';
HISTOGRAM : '"histogram"';
HITS : '"hits"';
ID : '"id"';
ID1 : '"_id"';
IDS : '"ids"';
INCLUDE : '"include"';
INCLUDES : '"includes"';
INDEX : '"index"';
INDEX1 : '"_index"';
INDEX_FILTER : '"index_filter"';
INDICES : '"indices"';
INDICES_BOOST : '"indices_boost"';
INFERENCE : '"inference"';
INTERVALS : '"intervals"';
IP_RANGE : '"ip_range"';
LIKE : '"like"';
LITTLE : '"little"';
LT : '"lt"';
LTE : '"lte"';
MAPPINGS2 : '"mappings"';
MATCH : '"match"';
MATCH_ALL : '"match_all"';
MATCH_BOOL_PREFIX : '"match_bool_prefix"';
MATCH_FIELD : '"match_field"';
MATCH_NONE : '"match_none"';
MATCH_PHRASE : '"match_phrase"';
MATCH_PHRASE_PREFIX : '"match_phrase_prefix"';
MATRIX_STATS : '"matrix_stats"';
MAX : '"max"';
MAX_BUCKET : '"max_bucket"';
MEDIAN_ABSOLUTE_DEVIATION : '"median_absolute_deviation"';
META : '"_meta"';
METRICS : '"metrics"';
MIN : '"min"';
MIN_BUCKET : '"min_bucket"';
MISSING : '"missing"';
MORE_LIKE_THIS : '"more_like_this"';
MOVING_AVG : '"moving_avg"';
MOVING_FN : '"moving_fn"';
MOVING_PERCENTILES : '"moving_percentiles"';
MULTI_MATCH : '"multi_match"';
MULTI_TERMS : '"multi_terms"';
MUST : '"must"';
MUST_NOT : '"must_not"';
NAME1 : '"_name"';
NESTED : '"nested"';
NORMALIZE : '"normalize"';
NUMERIC_DETECTION : '"numeric_detection"';
OPERATOR : '"operator"';
ORDER : '"order"';
ORGANIC : '"organic"';
PARAMETERS : '"parameters"';
PARENT : '"parent"';
PARENT_ID : '"parent_id"';
PATH : '"path"';
PATTERN : '"pattern"';
PERCENTILES : '"percentiles"';
PERCENTILES_BUCKET : '"percentiles_bucket"';
PERCENTILE_RANKS : '"percentile_ranks"';
PERCOLATE : '"percolate"';
PINNED : '"pinned"';
PREFIX : '"prefix"';
PROPERTIES : '"properties"';
QUERIES : '"queries"';
QUERY : '"query"';
QUERY_STRING : '"query_string"';
RANGE : '"range"';
RANGES : '"ranges"';
RANK_FEATURE : '"rank_feature"';
RARE_TERMS : '"rare_terms"';
RATE : '"rate"';
RATINGS : '"ratings"';
REGEXP : '"regexp"';
REQUEST : '"request"';
REQUESTS : '"requests"';
REVERSE_NESTED : '"reverse_nested"';
ROUTING : '"_routing"';
RUNTIME : '"runtime"';
RUNTIME_MAPPINGS1 : '"runtime_mappings"';
SAMPLER : '"sampler"';
SCRIPT : '"script"';
SCRIPTED_METRIC : '"scripted_metric"';
SCRIPT_SCORE : '"script_score"';
SERIAL_DIFF : '"serial_diff"';
SETTINGS : '"settings"';
SHAPE : '"shape"';
SHOULD : '"should"';
SIGNIFICANT_TERMS : '"significant_terms"';
SIGNIFICANT_TEXT : '"significant_text"';
SIMPLE_QUERY_STRING : '"simple_query_string"';
SORT : '"sort"';
SOURCE1 : '"_source"';
SOURCE2 : '"source"';
SOURCES : '"sources"';
SPAN_CONTAINING : '"span_containing"';
SPAN_FIELD_MASKING : '"span_field_masking"';
SPAN_FIRST : '"span_first"';
SPAN_MULTI : '"span_multi"';
SPAN_NEAR : '"span_near"';
SPAN_NOT : '"span_not"';
SPAN_OR : '"span_or"';
SPAN_TERM : '"span_term"';
SPAN_WITHIN : '"span_within"';
STATS : '"stats"';
STATS_BUCKET : '"stats_bucket"';
STORED_FIELDS : '"stored_fields"';
STRING1 : '"string"';
STRING_STATS : '"string_stats"';
SUM : '"sum"';
SUM_BUCKET : '"sum_bucket"';
TERM : '"term"';
TERMS : '"terms"';
TERMS_SET : '"terms_set"';
TO : '"to"';
TOP_HITS : '"top_hits"';
TOP_METRICS : '"top_metrics"';
TYPE1 : '"_type"';
TYPE2 : '"type"';
T_TEST : '"t_test"';
UPDATE1 : '"update"';
USE_FIELD : '"use_field"';
VALIDATION_METHOD : '"validation_method"';
VALUE : '"value"';
VALUE_COUNT : '"value_count"';
VARIABLE_WIDTH_HISTOGRAM : '"variable_width_histogram"';
VERTICES : '"vertices"';
WEIGHT : '"weight"';
WEIGHTED_AVG : '"weighted_avg"';
WILDCARD : '"wildcard"';

BOOLEAN_TRUE : 'true';
BOOLEAN_FALSE : 'false';
NULL : 'null';

STRING : '"' (ESC | ~["\\])* '"';

NUMBER : '-'? INT ('.' [0-9]+)? EXP?;

URI_TEXT : [a-zA-Z0-9_\-*.+%@!~]+;

WS : [ \t\r\n\u000C]+ -> skip;

fragment ESC : '\\' .;
fragment INT : '0' | [1-9] [0-9]*;
fragment EXP : [eE] [+-]? [0-9]+;

fragment A : [aA];
fragment C : [cC];
fragment D : [dD];
fragment E : [eE];
fragment G : [gG];
fragment H : [hH];
fragment L : [lL];
fragment O : [oO];
fragment P : [pP];
fragment S : [sS];
fragment T : [tT];
fragment U : [uU];
