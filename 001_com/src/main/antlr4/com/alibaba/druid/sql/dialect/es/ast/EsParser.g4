/*
 * One Elasticsearch REST request, "METHOD /path[?a=b&c=d]" and its JSON body (NDJSON lines for
 * _bulk and _msearch), plus the _mapping and search responses. Known keys are tokens of EsLexer
 * (with their quotes); any other member of an object falls back to pairs, which every object
 * rule lists last. The rules and their order are those of EsParserListener; ESOutputVisitor
 * prints a tree back, EsBuilder grafts nodes into it. A rule printed by ESOutputVisitor from its
 * accessors keeps its brackets and commas as tokens that are not printed, so the members of such
 * a rule are rule contexts only.
 */
parser grammar EsParser;

options {
    tokenVocab = EsLexer;
    contextSuperClass = EsParserContextBase;
}

// No EOF here: visitChildren would print it. EsUtils checks that the whole text was read.
statement
    : createIndexStatement
    | updateIndexStatement
    | deleteIndexStatement
    | closeIndexStatement
    | openIndexStatement
    | shrinkIndexStatement
    | cloneIndexStatement
    | rolloverIndexStatement
    | unfreezeIndexStatement
    | freezeIndexStatement
    | resloveIndexStatement
    | queryDataRenderStatement
    | queryDataSearchShardsStatement
    | querySchemaStatement
    | bulkStatement
    | queryDataStatement
    | insertDataStatement
    | updateDataStatement
    | deleteDataStatement
    | reindexStatement
    | termvectorsStatement
    | mtermvecotrsStatement
    | createEnrichStatement
    | deleteEnrichStatement
    | getEnrichStatement
    | executeEnrichStatement
    | statsEnrichStatement
    | autoScalingCreateOrUpdateStatement
    | autoScalingGetStatement
    | autoScalingGetPolicyStatement
    | autoScalingDeleteStatement
    | catStatement
    | clusterStatement
    | clusterClusterReplicationStatement
    | dataStreamStatement
    | featuresStatement
    | fleetStatement
    | graphStatement
    | otherStatement
    ;

otherStatement
    : httpMethod=(GET | POST | PUT | DELETE | HEAD | PATCH) '/' (uriSeg ('/' uriSeg)*)? uriFragments? obj?
    ;

createIndexStatement
    : httpMethod=PUT '/' indexName=uriSegIndex uriFragments? createIndexStatementBody?
    ;

createIndexStatementBody
    : '{' ((createIndexStatementMappings | createIndexStatementAliases | createIndexStatementSettings)
        (',' (createIndexStatementMappings | createIndexStatementAliases | createIndexStatementSettings))*)? '}'
    ;

createIndexStatementAliases
    : ALIASES ':' obj
    ;

createIndexStatementSettings
    : SETTINGS ':' obj
    ;

createIndexStatementMeta
    : META ':' obj
    ;

createIndexStatementMappings
    : MAPPINGS2 ':' '{' (createIndexStatementMappingsType (',' createIndexStatementMappingsType)*)? '}'
    ;

// typed (6.x: "_doc": {"properties": ...}) or untyped (7.x: "properties": ...)
createIndexStatementMappingsType
    : mappingName=mappingString ':' '{' ddlMappingProperties? '}'
    | ddlMappingProperties
    ;

updateIndexStatement
    : httpMethod=PUT '/' indexName=uriSegIndex '/' (MAPPING | URI_SETTINGS) uriFragments? updateMappingStatementBody
    ;

updateMappingStatementBody
    : '{' ddlMappingProperties '}'
    | obj
    ;

deleteIndexStatement
    : httpMethod=DELETE '/' indexName=uriSegIndex uriFragments?
    ;

closeIndexStatement
    : httpMethod=POST '/' indexName=uriSegIndex '/' CLOSE uriFragments?
    ;

openIndexStatement
    : httpMethod=POST '/' indexName=uriSegIndex '/' OPEN uriFragments?
    ;

shrinkIndexStatement
    : httpMethod=(PUT | POST) '/' indexName=uriSegIndex '/' SHRINK '/' uriSegIndex uriFragments? obj?
    ;

cloneIndexStatement
    : httpMethod=(PUT | POST) '/' indexName=uriSegIndex '/' CLONE '/' uriSegIndex uriFragments? obj?
    ;

rolloverIndexStatement
    : httpMethod=POST '/' indexName=uriSegIndex '/' ROLLOVER ('/' uriSegIndex)? uriFragments? obj?
    ;

unfreezeIndexStatement
    : httpMethod=POST '/' indexName=uriSegIndex '/' UNFREEZE uriFragments?
    ;

freezeIndexStatement
    : httpMethod=POST '/' indexName=uriSegIndex '/' FREEZE uriFragments?
    ;

resloveIndexStatement
    : httpMethod=GET '/' RESOLVE '/' uriSeg '/' indexName=uriSegIndex uriFragments?
    ;

queryDataRenderStatement
    : httpMethod=(GET | POST) '/' RENDER '/' uriSeg ('/' uriSeg)? uriFragments? obj?
    ;

queryDataSearchShardsStatement
    : httpMethod=(GET | POST) '/' (indexName=uriSegIndex '/')? SEARCH_SHARDS uriFragments?
    ;

ddlMappingProperties
    : (ddlMappingPropertiesDefine | ddlMappingPropertiesDynamic | ddlMappingPropertiesDynamicTemplates | createIndexStatementMeta | ddlMappingPropertiesAll)
        (',' (ddlMappingPropertiesDefine | ddlMappingPropertiesDynamic | ddlMappingPropertiesDynamicTemplates | createIndexStatementMeta | ddlMappingPropertiesAll))*
    ;

ddlMappingPropertiesDynamic
    : DYNAMIC ':' jvalue
    ;

ddlMappingPropertiesDynamicTemplates
    : DYNAMIC_TEMPLATES ':' arr
    ;

// the other members of a mapping (meta fields and settings of the mapping itself)
ddlMappingPropertiesAll
    : (ALL | SOURCE1 | ROUTING | FIELD_NAMES | DATE_DETECTION | NUMERIC_DETECTION | DYNAMIC_DATE_FORMATS | ENABLED | RUNTIME) ':' jvalue
    ;

ddlMappingPropertiesDefine
    : PROPERTIES ':' '{' (ddlFieldDecl (',' ddlFieldDecl)*)? '}'
    ;

ddlFieldDecl
    : fieldName=string ':' '{' ddlField? '}'
    ;

ddlField
    : (ddlFieldType | ddlMappingPropertiesDefine | pairs) (',' (ddlFieldType | ddlMappingPropertiesDefine | pairs))*
    ;

ddlFieldType
    : TYPE2 ':' string
    ;

querySchemaStatement
    : querySchemaStatementALL
    | querySchemaStatementIndex
    ;

querySchemaStatementALL
    : httpMethod=GET '/' (MAPPING | URI_SETTINGS | ALIAS | URI_ALIASES) ('/' uriSeg)* uriFragments?
    ;

querySchemaStatementIndex
    : httpMethod=GET '/' indexName=uriSegIndex '/' (MAPPING | URI_SETTINGS | ALIAS | URI_ALIASES) ('/' uriSeg)* uriFragments?
    ;

bulkStatement
    : (POST | PUT) '/' (indexName=uriSegIndex '/')? BULK uriFragments? bulkStatementBody+
    ;

bulkStatementBody
    : bulkStatementCreate
    | bulkStatementDelete
    | bulkStatementIndex
    | bulkStatementUpdate
    | bulkStatementDoc
    | bulkStatementScript
    | bulkStatementFields
    ;

bulkStatementCreate
    : '{' CREATE1 ':' '{' ((bulkStatementIndexPart | bulkStatementIdPart | pairs) (',' (bulkStatementIndexPart | bulkStatementIdPart | pairs))*)? '}' '}'
    ;

bulkStatementDelete
    : '{' DELETE1 ':' '{' ((bulkStatementIndexPart | bulkStatementIdPart | pairs) (',' (bulkStatementIndexPart | bulkStatementIdPart | pairs))*)? '}' '}'
    ;

bulkStatementIndex
    : '{' INDEX ':' '{' ((bulkStatementIndexPart | bulkStatementIdPart | pairs) (',' (bulkStatementIndexPart | bulkStatementIdPart | pairs))*)? '}' '}'
    ;

bulkStatementUpdate
    : '{' UPDATE1 ':' '{' ((bulkStatementIndexPart | bulkStatementIdPart | pairs) (',' (bulkStatementIndexPart | bulkStatementIdPart | pairs))*)? '}' '}'
    ;

// the line after an update action: a partial document
bulkStatementDoc
    : '{' (bulkStatementDocItemSource ',')* bulkStatementDocItem (',' (bulkStatementDocItem | bulkStatementDocItemSource))* '}'
    ;

bulkStatementDocItemSource
    : SOURCE1 ':' jvalue
    | pairs
    ;

bulkStatementDocItem
    : DOC ':' '{' ((bulkStatementDocItemField | pairs) (',' (bulkStatementDocItemField | pairs))*)? '}'
    ;

bulkStatementDocItemField
    : pair
    ;

// the line after an index or create action: the document
bulkStatementFields
    : obj (',' obj)*
    ;

// the line after an update action: a script
bulkStatementScript
    : '{' (pairs ',')* SCRIPT ':' jvalue (',' (SCRIPT ':' jvalue | pairs))* '}'
    ;

// "_index" or "_type" of an action
bulkStatementIndexPart
    : (INDEX1 | TYPE1) ':' string
    ;

bulkStatementIdPart
    : ID1 ':' jvalue
    ;

queryDataStatement
    : queryDataStatementSearch
    | queryDataStatementMSearch
    | queryDataStatementById
    | queryDataStatementMGET
    | queryDataStatementCount
    | queryDataStatementTermsEnum
    | queryDataStatementExplain
    | queryDataStatementFieldCaps
    | queryDataStatementRankEval
    ;

queryDataStatementById
    : httpMethod=(GET | HEAD) '/' indexName=uriSegIndex '/' (URI_DOC | URI_SOURCE | mappingName=uriSegIndex) '/' uriSeg uriFragments?
    ;

queryDataStatementMGET
    : httpMethod=(GET | POST) '/' (indexName=uriSegIndex '/')? (mappingName=uriSegIndex '/')? MGET uriFragments? queryDataStatementMGETBody
    ;

queryDataStatementMGETBody
    : '{' ((queryDataStatementMGETDocs | queryDataStatementMGETIds) (',' (queryDataStatementMGETDocs | queryDataStatementMGETIds))*)? '}'
    ;

queryDataStatementMGETDocs
    : DOCS ':' '[' (queryDataStatementMGETDoc (',' queryDataStatementMGETDoc)*)? ']'
    ;

queryDataStatementMGETDoc
    : '{' ((queryDataStatementMGETDocSource | queryDataStatementMGETStoredFields | queryDataStatementMGETDocIndex | queryDataStatementMGETDocType | queryDataStatementMGETDocId | pairs)
        (',' (queryDataStatementMGETDocSource | queryDataStatementMGETStoredFields | queryDataStatementMGETDocIndex | queryDataStatementMGETDocType | queryDataStatementMGETDocId | pairs))*)? '}'
    ;

queryDataStatementMGETDocId
    : ID1 ':' jvalue
    ;

queryDataStatementMGETDocIndex
    : INDEX1 ':' string
    ;

queryDataStatementMGETDocType
    : TYPE1 ':' string
    ;

queryDataStatementMGETDocSource
    : SOURCE1 ':' (queryDataStatementMGETDocSourceBoolean | queryDataStatementMGETDocSourceObj | queryDataStatementMGETDocSourceArr)+
    ;

queryDataStatementMGETDocSourceBoolean
    : bool
    ;

queryDataStatementMGETDocSourceArr
    : stringArr
    ;

queryDataStatementMGETDocSourceObj
    : '{' ((queryDataStatementMGETDocIncldue | queryDataStatementMGETDocExclude) (',' (queryDataStatementMGETDocIncldue | queryDataStatementMGETDocExclude))*)? '}'
    ;

queryDataStatementMGETDocIncldue
    : INCLUDES ':' (string | stringArr)
    ;

queryDataStatementMGETDocExclude
    : EXCLUDES ':' (string | stringArr)
    ;

queryDataStatementMGETStoredFields
    : STORED_FIELDS ':' (string | stringArr)
    ;

queryDataStatementMGETIds
    : IDS ':' arr
    ;

// the URI, then header and body lines: {} is an empty header or body
queryDataStatementMSearch
    : httpMethod=(GET | POST) '/' (indexName=uriSegIndex '/')? (mappingName=uriSegIndex '/')? MSEARCH uriFragments? queryDataStatementMSearchBody
    ;

queryDataStatementMSearchBody
    : (queryDataStatementMSearchEmpty | queryDataStatementSearchBody)+
    ;

queryDataStatementMSearchEmpty
    : '{' '}'
    ;

queryDataStatementCount
    : httpMethod=(GET | POST) '/' (indexName=uriSegIndex '/')? (mappingName=uriSegIndex '/')? COUNT uriFragments? queryDataStatementCountBody?
    ;

queryDataStatementCountBody
    : '{' ((queryBody | pairs) (',' (queryBody | pairs))*)? '}'
    ;

queryDataStatementTermsEnum
    : httpMethod=(GET | POST) '/' indexName=uriSegIndex '/' TERMS_ENUM uriFragments? queryDataStatementTermsEnumBody?
    ;

queryDataStatementTermsEnumBody
    : '{' ((queryDataStatementTermsEnumField | queryDataStatementTermsEnumValue | pairs)
        (',' (queryDataStatementTermsEnumField | queryDataStatementTermsEnumValue | pairs))*)? '}'
    ;

queryDataStatementTermsEnumField
    : FIELD ':' string
    ;

queryDataStatementTermsEnumValue
    : STRING1 ':' string
    ;

queryDataStatementExplain
    : httpMethod=(GET | POST) '/' indexName=uriSegIndex '/' (mappingName=uriSegIndex '/')? EXPLAIN '/' uriSeg uriFragments? queryDataStatementExplainBody?
    ;

queryDataStatementExplainBody
    : '{' ((queryBody | pairs) (',' (queryBody | pairs))*)? '}'
    ;

queryDataStatementFieldCaps
    : httpMethod=(GET | POST) '/' (indexName=uriSegIndex '/')? FIELD_CAPS uriFragments? queryDataStatementFieldCapsBody?
    ;

queryDataStatementFieldCapsBody
    : '{' ((queryDataStatementFieldCapsBodyIndexFiter | queryDataStatementSearchBodyRuntimeMappings)
        (',' (queryDataStatementFieldCapsBodyIndexFiter | queryDataStatementSearchBodyRuntimeMappings))*)? '}'
    ;

queryDataStatementFieldCapsBodyIndexFiter
    : INDEX_FILTER ':' '{' queryFilter '}'
    ;

queryDataStatementRankEval
    : httpMethod=(GET | POST) '/' (indexName=uriSegIndex '/')? RANK_EVAL uriFragments? queryDataStatementRankEvalBody
    ;

queryDataStatementRankEvalBody
    : '{' ((queryDataStatementRankEvalRequests | pairs) (',' (queryDataStatementRankEvalRequests | pairs))*)? '}'
    ;

queryDataStatementRankEvalRequests
    : REQUESTS ':' '[' (queryDataStatementRankEvalRequestBody (',' queryDataStatementRankEvalRequestBody)*)? ']'
    ;

queryDataStatementRankEvalRequestBody
    : '{' ((queryDataStatementRankEvalRequest | queryDataStatementRankEvalRatings | pairs)
        (',' (queryDataStatementRankEvalRequest | queryDataStatementRankEvalRatings | pairs))*)? '}'
    ;

queryDataStatementRankEvalRequest
    : REQUEST ':' '{' ((queryBody | pairs) (',' (queryBody | pairs))*)? '}'
    ;

queryDataStatementRankEvalRatings
    : RATINGS ':' '[' (queryDataStatementRankEvalRating (',' queryDataStatementRankEvalRating)*)? ']'
    ;

queryDataStatementRankEvalRating
    : '{' ((queryDataStatementRankEvalRatingIndex | queryDataStatementRankEvalRatingId | pairs)
        (',' (queryDataStatementRankEvalRatingIndex | queryDataStatementRankEvalRatingId | pairs))*)? '}'
    ;

queryDataStatementRankEvalRatingIndex
    : INDEX1 ':' string
    ;

queryDataStatementRankEvalRatingId
    : ID1 ':' jvalue
    ;

// SearchDense and MSearchDense insert '/' and an index at children 1 and 2, and '/' and a mapping
// at 3 and 4, when the URI has none
queryDataStatementSearch
    : httpMethod=(GET | POST) '/' (indexName=uriSegIndex '/')? (mappingName=uriSegIndex '/')? SEARCH uriFragments? queryDataStatementSearchBody?
    ;

// a search body, or the header line of an msearch ("index", "type")
queryDataStatementSearchBody
    : '{' ((queryDataStatementSearchBodyQuery | queryDataStatementSearchBodyAgg | queryDataStatementSearchBodyDocValueFields | queryDataStatementSearchBodyFields
        | queryDataStatementSearchBodyIndexTypes | queryDataStatementSearchBodyIndicesBoost | queryDataStatementSearchBodyRuntimeMappings
        | queryDataStatementSearchBodySource | queryDataStatementSearchBodyStoredFields | pairs)
        (',' (queryDataStatementSearchBodyQuery | queryDataStatementSearchBodyAgg | queryDataStatementSearchBodyDocValueFields | queryDataStatementSearchBodyFields
            | queryDataStatementSearchBodyIndexTypes | queryDataStatementSearchBodyIndicesBoost | queryDataStatementSearchBodyRuntimeMappings
            | queryDataStatementSearchBodySource | queryDataStatementSearchBodyStoredFields | pairs))*)? '}'
    ;

queryDataStatementSearchBodyDocValueFields
    : DOCVALUE_FIELDS ':' '[' fieldExpr? ']'
    ;

fieldExpr
    : field (',' field)*
    ;

field
    : fieldString
    | fieldObj
    ;

fieldString
    : string
    ;

fieldObj
    : '{' ((fieldNameExpr | pairs) (',' (fieldNameExpr | pairs))*)? '}'
    ;

queryDataStatementSearchBodyStoredFields
    : STORED_FIELDS ':' (string | '[' fieldExpr? ']')
    ;

queryDataStatementSearchBodyIndicesBoost
    : INDICES_BOOST ':' '[' ((queryDataStatementSearchBodyIndicesBoostItem | pairs) (',' (queryDataStatementSearchBodyIndicesBoostItem | pairs))*)? ']'
    ;

queryDataStatementSearchBodyIndicesBoostItem
    : '{' string ':' jvalue '}'
    ;

queryDataStatementSearchBodyIndexTypes
    : (queryDataStatementSearchBodyIndex | queryDataStatementSearchBodyType) (',' (queryDataStatementSearchBodyIndex | queryDataStatementSearchBodyType))?
    ;

queryDataStatementSearchBodyIndex
    : INDEX ':' (string | stringArr)
    ;

queryDataStatementSearchBodyType
    : TYPE2 ':' (string | stringArr)
    ;

queryDataStatementSearchBodyRuntimeMappings
    : queryDataStatementSearchBodyRuntimeMappingObj
    | queryDataStatementSearchBodyRuntimeMappingsArr
    ;

queryDataStatementSearchBodyRuntimeMappingObj
    : RUNTIME_MAPPINGS1 ':' '{' (queryDataStatementSearchBodyRuntimeMappingObjFieldExpr (',' queryDataStatementSearchBodyRuntimeMappingObjFieldExpr)*)? '}'
    ;

queryDataStatementSearchBodyRuntimeMappingObjFieldExpr
    : string ':' '{' ((queryDataStatementSearchBodyRuntimeMappingObjFieldExprType | queryDataStatementSearchBodyRuntimeMappingObjFieldExprScript)
        (',' (queryDataStatementSearchBodyRuntimeMappingObjFieldExprType | queryDataStatementSearchBodyRuntimeMappingObjFieldExprScript))*)? '}'
    ;

queryDataStatementSearchBodyRuntimeMappingObjFieldExprType
    : TYPE2 ':' string
    ;

queryDataStatementSearchBodyRuntimeMappingObjFieldExprScript
    : SCRIPT ':' jvalue
    ;

queryDataStatementSearchBodyRuntimeMappingsArr
    : RUNTIME_MAPPINGS1 ':' '[' runTimeMappingFieldExprs? ']'
    ;

runTimeMappingFieldExprs
    : runtimeMappingField (',' runtimeMappingField)*
    ;

runtimeMappingField
    : '{' ((pairs | string) (',' (pairs | string))*)? '}'
    ;

queryDataStatementSearchBodyQuery
    : queryBody
    ;

queryDataStatementSearchBodyFields
    : FIELDS ':' '[' fieldExpr? ']'
    ;

queryDataStatementSearchBodyAgg
    : (AGGS | AGGREGATIONS) ':' '{' (queryDataStatementSearchBodyAggBody (',' queryDataStatementSearchBodyAggBody)*)? '}'
    ;

// "name": {"terms": {...}, "aggs": {...}}
queryDataStatementSearchBodyAggBody
    : string ':' '{' ((aggs | queryDataStatementSearchBodyAgg | pairs) (',' (aggs | queryDataStatementSearchBodyAgg | pairs))*)? '}'
    ;

queryDataStatementSearchSort
    : SORT ':' '{' (sortField (',' sortField)*)? '}'
    ;

sortField
    : string ':' jvalue
    ;

queryDataStatementSearchBodySource
    : SOURCE1 ':' sourceFieldExpr
    ;

sourceFieldExpr
    : sourceFieldBoolenExpr
    | sourceFieldWildcardPatternExpr
    | sourceFieldObjectExpr
    ;

sourceFieldBoolenExpr
    : bool
    ;

sourceFieldWildcardPatternExpr
    : fieldName=string
    | fieldNames=stringArr
    ;

sourceFieldObjectExpr
    : '{' ((sourceFieldIncludeExpr | sourceFieldExcludeExpr | pairs) (',' (sourceFieldIncludeExpr | sourceFieldExcludeExpr | pairs))*)? '}'
    ;

sourceFieldIncludeExpr
    : INCLUDES ':' (string | stringArr)
    ;

sourceFieldExcludeExpr
    : EXCLUDES ':' (string | stringArr)
    ;

insertDataStatement
    : insertDataStatementForm1
    | insertDataStatementForm2
    ;

// PUT /index/_doc/1, POST /index/_doc, PUT /index/_create/1
insertDataStatementForm1
    : httpMethod=(PUT | POST) '/' indexName=uriSegIndex '/' (URI_DOC | CREATE) ('/' uriSeg)? uriFragments? cuDataStatementBody
    ;

// PUT /index/type/1, PUT /index/type/1/_create
insertDataStatementForm2
    : httpMethod=(PUT | POST) '/' indexName=uriSegIndex '/' mappingName=uriSegIndex ('/' uriSeg)? ('/' CREATE)? uriFragments? cuDataStatementBody
    ;

updateDataStatement
    : updateDataStatementById
    | updateDataStatementByQuery
    ;

updateDataStatementById
    : updateDataStatementPart1
    | updateDataStatementPart2
    ;

// POST /index/_update/1
updateDataStatementPart1
    : httpMethod=POST '/' indexName=uriSegIndex '/' UPDATE '/' uriSeg uriFragments? cuDataStatementBody
    ;

// POST /index/type/1/_update
updateDataStatementPart2
    : httpMethod=POST '/' indexName=uriSegIndex '/' mappingName=uriSegIndex '/' uriSeg '/' UPDATE uriFragments? cuDataStatementBody
    ;

updateDataStatementByQuery
    : httpMethod=POST '/' indexName=uriSegIndex '/' (mappingName=uriSegIndex '/')? UPDATE_BY_QUERY uriFragments? updateDataStatementByQueryBody?
    ;

updateDataStatementByQueryBody
    : '{' ((queryBody | pairs) (',' (queryBody | pairs))*)? '}'
    ;

deleteDataStatement
    : deleteDataByIdStatement
    | deleteDataByQueryStatement
    ;

deleteDataByIdStatement
    : httpMethod=DELETE '/' indexName=uriSegIndex '/' (URI_DOC | mappingName=uriSegIndex) '/' uriSeg uriFragments?
    ;

deleteDataByQueryStatement
    : httpMethod=POST '/' indexName=uriSegIndex '/' (mappingName=uriSegIndex '/')? DELETE_BY_QUERY uriFragments?
        '{' (queryBody | pairs) (',' (queryBody | pairs))* '}'
    ;

cuDataStatementBody
    : cuDataStatementValue
    ;

cuDataStatementValue
    : objVal=cuDataStatementObjValue
    | cuDataStatementArrayValue
    | string
    | NUMBER
    | bool
    | NULL
    ;

cuDataStatementObjValue
    : '{' (cuDataStatementObjValuePair (',' cuDataStatementObjValuePair)*)? '}'
    ;

cuDataStatementArrayValue
    : '[' (cuDataStatementValue (',' cuDataStatementValue)*)? ']'
    ;

cuDataStatementObjValuePair
    : script=cuDataStatementFieldScript
    | fieldName=string ':' fieldValue=cuDataStatementValue
    ;

cuDataStatementFieldScript
    : SCRIPT ':' (string | obj)
    ;

// "query": {...}; maskQueryBody puts a new queryFilter at child 3
queryBody
    : QUERY ':' '{' queryFilter '}'
    ;

queryFilter
    : comboundFilter
    ;

comboundFilter
    : boolFilter
    | mustFilter
    | filterFilter
    | shouldFilter
    | nsetedFilter
    | boostingFilter
    | hasChildFilter
    | hasParentFilter
    | parentIdFilter
    | constantScoreFilter
    | dismaxFilter
    | functionScoreFilter
    | leafFilter
    ;

nsetedFilter
    : NESTED ':' '{' (nsetedFilterItem (',' nsetedFilterItem)*)? '}'
    ;

nsetedFilterItem
    : nsetedFilterItemPath
    | queryBody
    | pairs
    ;

nsetedFilterItemPath
    : PATH ':' string
    ;

boostingFilter
    : BOOSTING ':' '{' ((boostingFilterBody | pairs) (',' (boostingFilterBody | pairs))*)? '}'
    ;

// "positive": {...} or "negative": {...}
boostingFilterBody
    : string ':' '{' ((comboundFilter | pairs) (',' (comboundFilter | pairs))*)? '}'
    ;

hasChildFilter
    : HAS_CHILD ':' '{' ((queryBody | pairs) (',' (queryBody | pairs))*)? '}'
    ;

hasParentFilter
    : HAS_PARENT ':' '{' ((queryBody | pairs) (',' (queryBody | pairs))*)? '}'
    ;

parentIdFilter
    : PARENT_ID ':' '{' ((queryBody | pairs) (',' (queryBody | pairs))*)? '}'
    ;

boolFilter
    : BOOL ':' '{' ((comboundFilter | pairs) (',' (comboundFilter | pairs))*)? '}'
    ;

mustFilter
    : (MUST | MUST_NOT) ':' (mustFilter1 | mustFilterN)
    ;

mustFilterN
    : '[' (mustFilter1 (',' mustFilter1)*)? ']'
    ;

mustFilter1
    : '{' ((comboundFilter | pairs) (',' (comboundFilter | pairs))*)? '}'
    ;

filterFilter
    : FILTER ':' (filterFilter1 | filterFilterN)
    ;

filterFilterN
    : '[' (filterFilter1 (',' filterFilter1)*)? ']'
    ;

filterFilter1
    : '{' ((comboundFilter | pairs) (',' (comboundFilter | pairs))*)? '}'
    ;

shouldFilter
    : SHOULD ':' (shouldFilter1 | shouldFilterN)
    ;

shouldFilterN
    : '[' (shouldFilter1 (',' shouldFilter1)*)? ']'
    ;

shouldFilter1
    : '{' ((comboundFilter | pairs) (',' (comboundFilter | pairs))*)? '}'
    ;

constantScoreFilter
    : CONSTANT_SCORE ':' '{' ((comboundFilter | pairs) (',' (comboundFilter | pairs))*)? '}'
    ;

dismaxFilter
    : DIS_MAX ':' '{' ((dismaxFilterQueriesBody | pairs) (',' (dismaxFilterQueriesBody | pairs))*)? '}'
    ;

dismaxFilterQueriesBody
    : QUERIES ':' '[' (dismaxFilterQueriesBodyItems (',' dismaxFilterQueriesBodyItems)*)? ']'
    ;

dismaxFilterQueriesBodyItems
    : '{' ((comboundFilter | pairs) (',' (comboundFilter | pairs))*)? '}'
    ;

functionScoreFilter
    : FUNCTION_SCORE ':' '{' ((queryBody | queryFilter | pairs) (',' (queryBody | queryFilter | pairs))*)? '}'
    ;

leafFilter
    : leafMatchAllFilter
    | leafMatchNoneFilter
    | leafMatchFilter
    | leafTermFilter
    | leafGeoFilter
    | leafShapeFilter
    | spanFilter
    | leafOtherFilter
    ;

leafMatchAllFilter
    : MATCH_ALL ':' '{' (pairs (',' pairs)*)? '}'
    ;

leafMatchNoneFilter
    : MATCH_NONE ':' '{' (pairs (',' pairs)*)? '}'
    ;

leafMatchFilter
    : intervalFilter
    | filterMatch
    | filterMatchBoolPrefix
    | filterMatchPhrase
    | filterMatchPhrasePrefix
    | filterCombinedFields
    | filterMultiMatch
    | filterCommon
    | filterQueryString
    | filterSimpleQueryString
    ;

intervalFilter
    : INTERVALS ':' '{' string ':' '{' (intervalFilterItem (',' intervalFilterItem)*)? '}' '}'
    ;

intervalFilterRuleAnyOf
    : ANYOF ':' '{' ((intervalFilterRuleInterval | intervalFilterRuleFilter) (',' (intervalFilterRuleInterval | intervalFilterRuleFilter))*)? '}'
    ;

intervalFilterRuleAllOf
    : ALLOF ':' '{' ((intervalFilterRuleInterval | intervalFilterRuleFilter | pairs) (',' (intervalFilterRuleInterval | intervalFilterRuleFilter | pairs))*)? '}'
    ;

intervalFilterRuleMatch
    : MATCH ':' '{' ((intervalFilterRuleMatchQuery | intervalFilterRuleMatchUseField | intervalFilterRuleFilter | pairs)
        (',' (intervalFilterRuleMatchQuery | intervalFilterRuleMatchUseField | intervalFilterRuleFilter | pairs))*)? '}'
    ;

intervalFilterRuleMatchQuery
    : QUERY ':' string
    ;

intervalFilterRuleMatchUseField
    : USE_FIELD ':' string
    ;

intervalFilterRulePrefix
    : PREFIX ':' '{' ((intervalFilterRulePrefixPrefix | intervalFilterRuleMatchUseField | pairs)
        (',' (intervalFilterRulePrefixPrefix | intervalFilterRuleMatchUseField | pairs))*)? '}'
    ;

intervalFilterRulePrefixPrefix
    : PREFIX ':' string
    ;

intervalFilterRuleWildcard
    : WILDCARD ':' '{' ((intervalFilterRuleWildcardPattern | intervalFilterRuleMatchUseField | pairs)
        (',' (intervalFilterRuleWildcardPattern | intervalFilterRuleMatchUseField | pairs))*)? '}'
    ;

intervalFilterRuleWildcardPattern
    : PATTERN ':' string
    ;

intervalFilterRuleFuzzy
    : FUZZY ':' '{' ((intervalFilterRuleMatchUseField | pairs) (',' (intervalFilterRuleMatchUseField | pairs))*)? '}'
    ;

intervalFilterRuleFilter
    : FILTER ':' '{' (pairs (',' pairs)*)? '}'
    ;

intervalFilterRuleInterval
    : INTERVALS ':' '[' (intervalFilterIntervalItem (',' intervalFilterIntervalItem)*)? ']'
    ;

intervalFilterItem
    : intervalFilterRuleMatch
    | intervalFilterRulePrefix
    | intervalFilterRuleWildcard
    | intervalFilterRuleFuzzy
    | intervalFilterRuleAllOf
    | intervalFilterRuleAnyOf
    | pairs
    ;

intervalFilterIntervalItem
    : '{' (intervalFilterIntervalRuleMatch
        | intervalFilterIntervalRulePrefix
        | intervalFilterIntervalRuleWildcard
        | intervalFilterIntervalRuleFuzzy
        | intervalFilterIntervalRuleAllOf
        | intervalFilterIntervalRuleAnyOf) '}'
    ;

intervalFilterIntervalRuleAnyOf
    : intervalFilterRuleAnyOf
    ;

intervalFilterIntervalRuleAllOf
    : intervalFilterRuleAllOf
    ;

intervalFilterIntervalRuleMatch
    : intervalFilterRuleMatch
    ;

intervalFilterIntervalRulePrefix
    : intervalFilterRulePrefix
    ;

intervalFilterIntervalRuleWildcard
    : intervalFilterRuleWildcard
    ;

intervalFilterIntervalRuleFuzzy
    : intervalFilterRuleFuzzy
    ;

filterMatch
    : MATCH ':' '{' (fieldFilter (',' fieldFilter)*)? '}'
    ;

filterMatchBoolPrefix
    : MATCH_BOOL_PREFIX ':' '{' (fieldFilter (',' fieldFilter)*)? '}'
    ;

filterMatchPhrase
    : MATCH_PHRASE ':' '{' (fieldFilter (',' fieldFilter)*)? '}'
    ;

filterMatchPhrasePrefix
    : MATCH_PHRASE_PREFIX ':' '{' (fieldFilter (',' fieldFilter)*)? '}'
    ;

filterCombinedFields
    : COMBINED_FIELDS ':' '{' (fieldFilter (',' fieldFilter)*)? '}'
    ;

filterMultiMatch
    : MULTI_MATCH ':' '{' (fieldFilter (',' fieldFilter)*)? '}'
    ;

filterCommon
    : COMMON ':' '{' (fieldFilter (',' fieldFilter)*)? '}'
    ;

filterQueryString
    : QUERY_STRING ':' '{' (fieldFilter (',' fieldFilter)*)? '}'
    ;

filterSimpleQueryString
    : SIMPLE_QUERY_STRING ':' '{' (fieldQueryFilter (',' fieldQueryFilter)*)? '}'
    ;

leafTermFilter
    : filterExists
    | filterFuzzy
    | filterIds
    | filterPrefix
    | rangeFilter
    | regexpFilter
    | termsFilter
    | termsetFilter
    | termTypeFilter
    | wildcardFilter
    | filterTermFilter
    ;

filterExists
    : EXISTS ':' '{' FIELD ':' string (',' pairs)* '}'
    ;

filterFuzzy
    : FUZZY ':' '{' (fieldFuzzyExactFilter (',' fieldFuzzyExactFilter)*)? '}'
    ;

fieldFuzzyExactFilter
    : fieldFilter
    ;

filterTermFilter
    : TERM ':' '{' (fieldFilter (',' fieldFilter)*)? '}'
    ;

filterIds
    : IDS ':' obj
    ;

filterPrefix
    : PREFIX ':' '{' (fieldFilter (',' fieldFilter)*)? '}'
    ;

rangeFilter
    : RANGE ':' '{' string ':' '{' ((rangeFilterGT | rangeFilterLT | pairs) (',' (rangeFilterGT | rangeFilterLT | pairs))*)? '}' '}'
    ;

rangeFilterGT
    : (GT | GTE | FROM) ':' jvalue
    ;

rangeFilterLT
    : (LT | LTE | TO) ':' jvalue
    ;

regexpFilter
    : REGEXP ':' '{' (fieldFilter (',' fieldFilter)*)? '}'
    ;

termsFilter
    : TERMS ':' (termsFilterField1 | termsFilterFieldN)
    ;

termsFilterField1
    : '{' (termsFilterField (',' termsFilterField)*)? '}'
    ;

termsFilterFieldN
    : '[' (termsFilterFieldNItem (',' termsFilterFieldNItem)*)? ']'
    ;

termsFilterFieldNItem
    : '{' ((fieldNameExpr | pairs) (',' (fieldNameExpr | pairs))*)? '}'
    ;

termsFilterField
    : (termsFilterFieldItem | pairs | termsFilterFieldItem1) (',' (termsFilterFieldItem | pairs | termsFilterFieldItem1))*
    ;

termsFilterFieldItem1
    : (fieldNameExpr | pairs) (',' (fieldNameExpr | pairs))*
    ;

// "field": ["a", "b"], "field": "a" or "field": {"index": ..., "id": ..., "path": ...}
termsFilterFieldItem
    : string ':' (termsFilterFieldValueArray | termsFilterFieldValueLookup | termsFilterFieldValueString)
    ;

termsFilterFieldValueString
    : string
    | NUMBER
    | bool
    ;

termsFilterFieldValueArray
    : '[' (jvalue (',' jvalue)*)? ']'
    ;

termsFilterFieldValueLookup
    : '{' ((indexExpr | idExpr | pathExpr | pairs) (',' (indexExpr | idExpr | pathExpr | pairs))*)? '}'
    ;

termsFilterFieldNameArray
    : fieldName=string ':' '[' (string (',' string)*)? ']'
    ;

indexExpr
    : INDEX ':' string
    ;

pathExpr
    : PATH ':' string
    ;

idExpr
    : ID ':' jvalue
    ;

termsetFilter
    : TERMS_SET ':' '{' (termsetFilterItem (',' termsetFilterItem)*)? '}'
    ;

termsetFilterItem
    : string ':' '{' (termsetFilterTerms (',' termsetFilterTerms)*)? '}'
    ;

termsetFilterTerms
    : TERMS ':' arr
    | pairs
    ;

termTypeFilter
    : TYPE2 ':' '{' (fieldFilter (',' fieldFilter)*)? '}'
    ;

wildcardFilter
    : WILDCARD ':' '{' (fieldFilter (',' fieldFilter)*)? '}'
    ;

leafGeoFilter
    : geoBoundingBoxFilter
    | geoDistanceFilter
    | geoPolygonFilter
    | geoShapeFilter
    ;

geoBoundingBoxFilter
    : GEO_BOUNDING_BOX ':' '{' ((geoBoundingBoxFilterField | pairs) (',' (geoBoundingBoxFilterField | pairs))*)? '}'
    ;

geoBoundingBoxFilterField
    : string ':' '{' (pairs (',' pairs)*)? '}'
    ;

geoDistanceFilter
    : GEO_DISTANCE ':' '{' geoDistanceFilterField? '}'
    ;

geoDistanceFilterField
    : (fieldNameExpr | pairs) (',' (fieldNameExpr | pairs))*
    ;

geoPolygonFilter
    : GEO_POLYGON ':' '{' (geoPolygonFilterField (',' geoPolygonFilterField)*)? '}'
    ;

geoPolygonFilterField
    : NAME1 ':' v1=string
    | VALIDATION_METHOD ':' v2=string
    | fieldName=string ':' jvalue
    ;

geoShapeFilter
    : GEO_SHAPE ':' '{' (geoShapeFilterField (',' geoShapeFilterField)*)? '}'
    ;

geoShapeFilterField
    : string ':' obj
    | pairs
    ;

leafShapeFilter
    : shapeFilter
    ;

shapeFilter
    : SHAPE ':' '{' (pairs (',' pairs)*)? '}'
    ;

// the "query" of span_field_masking
spanQuery
    : QUERY ':' '{' spanFilter '}'
    ;

spanFilter
    : spanNearFilter
    | spanNotFilter
    | spanOrFilter
    | spanTermFilter
    | spanWithinFilter
    | spanContainingFilter
    | spanFiledMaskingFilter
    | spanFirstFilter
    | spanMultiFilter
    ;

spanNearFilter
    : SPAN_NEAR ':' '{' ((spanNearFilterClausesPart | pairs) (',' (spanNearFilterClausesPart | pairs))*)? '}'
    ;

spanNearFilterClausesPart
    : CLAUSES ':' '[' (spanNearFilterClausesPartItem (',' spanNearFilterClausesPartItem)*)? ']'
    ;

spanNearFilterClausesPartItem
    : '{' spanFilter '}'
    ;

spanNotFilter
    : SPAN_NOT ':' '{' ((spanNotFilterIncludePart | spanNotFilterExcludePart | pairs) (',' (spanNotFilterIncludePart | spanNotFilterExcludePart | pairs))*)? '}'
    ;

spanNotFilterIncludePart
    : INCLUDE ':' '{' spanFilter '}'
    ;

spanNotFilterExcludePart
    : EXCLUDE ':' '{' spanFilter '}'
    ;

spanOrFilter
    : SPAN_OR ':' '{' spanOrFilterClausesPart (',' pairs)* '}'
    ;

spanOrFilterClausesPart
    : CLAUSES ':' '[' ('{' spanTermFilter '}' (',' '{' spanTermFilter '}')*)? ']'
    ;

spanTermFilter
    : SPAN_TERM ':' '{' (fieldFilter (',' fieldFilter)*)? '}'
    ;

spanWithinFilter
    : SPAN_WITHIN ':' '{' (spanWithinFilterPart (',' spanWithinFilterPart)*)? '}'
    ;

spanWithinFilterPart
    : (LITTLE | BIG) ':' '{' spanFilter '}'
    ;

spanContainingFilter
    : SPAN_CONTAINING ':' '{' (spanContainingFilterPart (',' spanContainingFilterPart)*)? '}'
    ;

spanContainingFilterPart
    : (LITTLE | BIG) ':' '{' spanFilter '}'
    ;

spanFiledMaskingFilter
    : SPAN_FIELD_MASKING ':' '{' ((spanQuery | fieldSimpleFilter | pairs) (',' (spanQuery | fieldSimpleFilter | pairs))*)? '}'
    ;

spanFirstFilter
    : SPAN_FIRST ':' '{' ((spanFirstFilterPart | pairs) (',' (spanFirstFilterPart | pairs))*)? '}'
    ;

spanFirstFilterPart
    : MATCH ':' '{' spanFilter '}'
    ;

spanMultiFilter
    : SPAN_MULTI ':' '{' MATCH ':' '{' ((spanMultiFilterPart | pairs) (',' (spanMultiFilterPart | pairs))*)? '}' '}'
    ;

spanMultiFilterPart
    : leafTermFilter
    ;

leafOtherFilter
    : distanceFeatureFilter
    | moreLikeThisFilter
    | percolateFilter
    | rankFeatureFilter
    | scriptFilter
    | scriptScoreFilter
    | pinnedFilter
    ;

distanceFeatureFilter
    : DISTANCE_FEATURE ':' '{' ((fieldNameExpr | pairs) (',' (fieldNameExpr | pairs))*)? '}'
    ;

moreLikeThisFilter
    : MORE_LIKE_THIS ':' '{' ((fieldsNamesExpr | fieldLikeExpr | pairs) (',' (fieldsNamesExpr | fieldLikeExpr | pairs))*)? '}'
    ;

percolateFilter
    : PERCOLATE ':' '{' ((fieldNameExpr | fieldDocuments | fieldDocument | fieldIndex1 | fieldId1 | pairs)
        (',' (fieldNameExpr | fieldDocuments | fieldDocument | fieldIndex1 | fieldId1 | pairs))*)? '}'
    ;

rankFeatureFilter
    : RANK_FEATURE ':' '{' ((fieldNameExpr | fieldDocuments | fieldDocument | fieldIndex1 | fieldId1 | pairs)
        (',' (fieldNameExpr | fieldDocuments | fieldDocument | fieldIndex1 | fieldId1 | pairs))*)? '}'
    ;

// "script": {"script": {"source": ...}}, as EsBuilder.scriptFilter builds it
scriptFilter
    : SCRIPT ':' '{' SCRIPT ':' (scriptFilterSourceValue | scriptFilterScriptSimple) (',' pairs)* '}'
    ;

scriptFilterScriptSimple
    : string
    ;

scriptFilterSourceValue
    : '{' ((SOURCE2 ':' string | pairs) (',' (SOURCE2 ':' string | pairs))*)? '}'
    ;

scriptScoreFilter
    : SCRIPT_SCORE ':' '{' ((queryBody | scriptExpr | pairs) (',' (queryBody | scriptExpr | pairs))*)? '}'
    ;

pinnedFilter
    : PINNED ':' '{' ((pinnedFilterDocs | pinnedFilterOrganic | pinnedFilterIds | pairs) (',' (pinnedFilterDocs | pinnedFilterOrganic | pinnedFilterIds | pairs))*)? '}'
    ;

pinnedFilterOrganic
    : ORGANIC ':' '{' queryFilter (',' queryFilter)* '}'
    ;

pinnedFilterDocs
    : DOCS ':' '[' (pinnedFilterDocsItem (',' pinnedFilterDocsItem)*)? ']'
    ;

pinnedFilterDocsItem
    : '{' ((fieldId | fieldIndex | pairs) (',' (fieldId | fieldIndex | pairs))*)? '}'
    ;

pinnedFilterIds
    : IDS ':' arr
    ;

aggs
    : bucketAggs
    | metricsAggs
    | pipeLineAggs
    ;

bucketAggs
    : adjacencyMatrixAgg
    | autoDateHistogramAgg
    | categorizeTextAgg
    | childrenAgg
    | compositeAgg
    | dateHistogramAgg
    | dateRangeAgg
    | diversifiedSamplerAgg
    | filterAgg
    | filtersAgg
    | geoDistanceAgg
    | geoHashGridAgg
    | geoTileGridAgg
    | histogramAgg
    | ipRangeAgg
    | missingAgg
    | multiTermsAgg
    | nestedAgg
    | parentAgg
    | rangeAgg
    | rareTermsAgg
    | reverseNestedAgg
    | samplerAgg
    | significantTextAgg
    | significantTermsAgg
    | termsAgg
    | variableWidthHistogramAgg
    ;

reindexStatement
    : httpMethod=POST '/' REINDEX uriFragments? reindexStatementBody
    ;

reindexStatementBody
    : '{' (reindexStatementSection | pairs) (',' (reindexStatementSection | pairs))* '}'
    ;

// "source": {"index": ...} or "dest": {"index": ...}
reindexStatementSection
    : string ':' '{' ((reindexStatementSectionIndex | pairs) (',' (reindexStatementSectionIndex | pairs))*)? '}'
    ;

reindexStatementSectionIndex
    : INDEX ':' (string | stringArr)
    ;

termvectorsStatement
    : termvectorsStaticStatement
    | termvectorsDynamicStatement
    ;

termvectorsStaticStatement
    : httpMethod=(GET | POST) '/' indexName=uriSegIndex '/' TERMVECTORS '/' uriSeg uriFragments? termvectorsStatementBody?
    ;

termvectorsDynamicStatement
    : httpMethod=(GET | POST) '/' indexName=uriSegIndex '/' TERMVECTORS uriFragments? termvectorsStatementBody?
    ;

termvectorsStatementBody
    : '{' ((termvectorsStatementBodyFields | pairs) (',' (termvectorsStatementBodyFields | pairs))*)? '}'
    ;

termvectorsStatementBodyFields
    : FIELDS ':' stringArr
    ;

mtermvecotrsStatement
    : httpMethod=(GET | POST) '/' (indexName=uriSegIndex '/')? MTERMVECTORS uriFragments? (mtermvectorsStatementBody | mtermvectorsStatementBody1)?
    ;

// {"docs": [{...}, ...]}
mtermvectorsStatementBody
    : '{' string ':' '[' (mtermvectorsStatementBodyItem (',' mtermvectorsStatementBodyItem)*)? ']' '}'
    ;

mtermvectorsStatementBodyItem
    : '{' ((mtermvectorsStatementBodyIndex | mtermvectorsStatementBodyFields | mtermvectorsStatementBodyId | pairs)
        (',' (mtermvectorsStatementBodyIndex | mtermvectorsStatementBodyFields | mtermvectorsStatementBodyId | pairs))*)? '}'
    ;

mtermvectorsStatementBodyFields
    : FIELDS ':' stringArr
    ;

mtermvectorsStatementBodyIndex
    : INDEX1 ':' string
    ;

mtermvectorsStatementBodyId
    : ID1 ':' jvalue
    ;

// {"ids": [...], "parameters": {...}}
mtermvectorsStatementBody1
    : '{' ((mtermvectorsStatementBody1Item | pairs) (',' (mtermvectorsStatementBody1Item | pairs))*)? '}'
    ;

mtermvectorsStatementBody1Item
    : mtermvectorsStatementBody1Ids
    | mtermvectorsStatementBody1Fields
    ;

mtermvectorsStatementBody1Ids
    : IDS ':' arr
    ;

mtermvectorsStatementBody1Fields
    : PARAMETERS ':' obj
    ;

createEnrichStatement
    : httpMethod=PUT '/' ENRICH '/' uriSeg '/' uriSeg uriFragments? createEnrichStatementBody
    ;

// {"match": {"indices": ..., "match_field": ..., "enrich_fields": [...]}}
createEnrichStatementBody
    : '{' string ':' '{' (createEnrichStatementPolicyTypeIndices | createEnrichStatementPolicyTypeMatchField | createEnrichStatementPolicyTypeEnrichFields | pairs)
        (',' (createEnrichStatementPolicyTypeIndices | createEnrichStatementPolicyTypeMatchField | createEnrichStatementPolicyTypeEnrichFields | pairs))* '}' '}'
    ;

createEnrichStatementPolicyTypeIndices
    : INDICES ':' (string | stringArr)
    ;

createEnrichStatementPolicyTypeMatchField
    : MATCH_FIELD ':' string
    ;

createEnrichStatementPolicyTypeEnrichFields
    : ENRICH_FIELDS ':' stringArr
    ;

deleteEnrichStatement
    : httpMethod=DELETE '/' ENRICH '/' uriSeg '/' uriSeg uriFragments?
    ;

getEnrichStatement
    : httpMethod=GET '/' ENRICH '/' uriSeg ('/' uriSeg)? uriFragments?
    ;

executeEnrichStatement
    : httpMethod=(PUT | POST) '/' ENRICH '/' uriSeg '/' uriSeg '/' EXECUTE uriFragments?
    ;

statsEnrichStatement
    : httpMethod=GET '/' ENRICH '/' URI_STATS uriFragments?
    ;

autoScalingCreateOrUpdateStatement
    : httpMethod=PUT '/' AUTOSCALING '/' uriSeg '/' uriSeg uriFragments? obj?
    ;

autoScalingGetStatement
    : httpMethod=GET '/' AUTOSCALING '/' uriSeg uriFragments?
    ;

autoScalingGetPolicyStatement
    : httpMethod=GET '/' AUTOSCALING '/' uriSeg '/' uriSeg uriFragments?
    ;

autoScalingDeleteStatement
    : httpMethod=DELETE '/' AUTOSCALING '/' uriSeg '/' uriSeg uriFragments?
    ;

catStatement
    : httpMethod=GET '/' CAT ('/' uriSeg)* uriFragments?
    ;

clusterStatement
    : httpMethod=(GET | POST | PUT | DELETE) '/' CLUSTER ('/' uriSeg)* uriFragments? obj?
    ;

clusterClusterReplicationStatement
    : httpMethod=(GET | POST | PUT | DELETE) '/' (indexName=uriSegIndex '/')? CCR ('/' uriSeg)* uriFragments? obj?
    ;

dataStreamStatement
    : httpMethod=(GET | POST | PUT | DELETE) '/' DATA_STREAM ('/' uriSeg)* uriFragments? obj?
    ;

featuresStatement
    : httpMethod=(GET | POST) '/' FEATURES ('/' uriSeg)* uriFragments?
    ;

fleetStatement
    : httpMethod=(GET | POST) '/' (indexName=uriSegIndex '/')? FLEET ('/' uriSeg)* uriFragments? obj?
    ;

uriPrefixExpr
    : '/' uriSeg ('/' uriSeg)*
    ;

uriAppendixExpr
    : '/' uriSeg ('/' uriSeg)*
    ;

// POST /index/_graph/explore
graphStatement
    : httpMethod=(GET | POST) '/' indexName=uriSegIndex '/' GRAPH '/' uriSeg uriFragments? graphStatementBody
    ;

graphStatementBody
    : '{' ((graphStatementVertices | queryBody | graphStatementConnections) (',' (graphStatementVertices | queryBody | graphStatementConnections))*)? '}'
    ;

graphStatementConnections
    : CONNECTIONS ':' '{' ((graphStatementVertices | queryBody | pairs) (',' (graphStatementVertices | queryBody | pairs))*)? '}'
    ;

graphStatementVertices
    : VERTICES ':' '[' (graphStatementVertice (',' graphStatementVertice)*)? ']'
    ;

graphStatementVertice
    : '{' ((graphStatementVerticeField | graphStatementVerticeInclude | graphStatementVerticeExclude | pairs)
        (',' (graphStatementVerticeField | graphStatementVerticeInclude | graphStatementVerticeExclude | pairs))*)? '}'
    ;

graphStatementVerticeField
    : FIELD ':' string
    ;

graphStatementVerticeInclude
    : INCLUDE ':' jvalue
    ;

graphStatementVerticeExclude
    : EXCLUDE ':' jvalue
    ;

adjacencyMatrixAgg
    : ADJACENCY_MATRIX ':' '{' FILTERS ':' '{' adjacencyMatrixAggPart? '}' (',' pairs)* '}'
    ;

adjacencyMatrixAggPart
    : string ':' '{' queryFilter '}' (',' string ':' '{' queryFilter '}')*
    ;

autoDateHistogramAgg
    : AUTO_DATE_HISTOGRAM ':' '{' aggCommonPart? '}'
    ;

categorizeTextAgg
    : CATEGORIZE_TEXT ':' '{' aggCommonPart? '}'
    ;

childrenAgg
    : CHILDREN ':' '{' (pairs (',' pairs)*)? '}'
    ;

compositeAgg
    : COMPOSITE ':' '{' ((SOURCES ':' '[' compositeAggItem (',' compositeAggItem)* ']' | pairs)
        (',' (SOURCES ':' '[' compositeAggItem (',' compositeAggItem)* ']' | pairs))*)? '}'
    ;

// {"name": {"terms": {...}}}
compositeAggItem
    : '{' string ':' '{' aggs '}' '}'
    ;

dateHistogramAgg
    : DATE_HISTOGRAM ':' '{' aggCommonPart? '}'
    ;

dateRangeAgg
    : DATE_RANGE ':' '{' ((fieldNameExpr | RANGES ':' '[' (rangeAggItem (',' rangeAggItem)*)? ']' | pairs)
        (',' (fieldNameExpr | RANGES ':' '[' (rangeAggItem (',' rangeAggItem)*)? ']' | pairs))*)? '}'
    ;

diversifiedSamplerAgg
    : DIVERSIFIED_SAMPLER ':' '{' aggCommonPart? '}'
    ;

filterAgg
    : FILTER ':' '{' queryFilter '}'
    ;

// "filters": {"filters": {"name": {query}, ...}, "other_bucket": ...}
filtersAgg
    : FILTERS ':' '{' ((filtersAgg | filtersAggBody | pairs) (',' (filtersAgg | filtersAggBody | pairs))*)? '}'
    ;

filtersAggBody
    : string ':' '{' queryFilter '}' (',' string ':' '{' queryFilter '}')*
    ;

filtersAggBodyN
    : '[' (filtersAggBodyNItem (',' filtersAggBodyNItem)*)? ']'
    ;

filtersAggBodyNItem
    : '{' queryFilter '}'
    ;

geoDistanceAgg
    : GEO_DISTANCE ':' '{' ((fieldNameExpr | RANGES ':' '[' (rangeAggItem (',' rangeAggItem)*)? ']' | pairs)
        (',' (fieldNameExpr | RANGES ':' '[' (rangeAggItem (',' rangeAggItem)*)? ']' | pairs))*)? '}'
    ;

geoHashGridAgg
    : GEOHASH_GRID ':' '{' aggCommonPart? '}'
    ;

geoTileGridAgg
    : GEOTILE_GRID ':' '{' aggCommonPart? '}'
    ;

histogramAgg
    : HISTOGRAM ':' '{' aggCommonPart? '}'
    ;

ipRangeAgg
    : IP_RANGE ':' '{' ((fieldNameExpr | RANGES ':' '[' (rangeAggItem (',' rangeAggItem)*)? ']' | pairs)
        (',' (fieldNameExpr | RANGES ':' '[' (rangeAggItem (',' rangeAggItem)*)? ']' | pairs))*)? '}'
    ;

missingAgg
    : MISSING ':' '{' aggCommonPart? '}'
    ;

multiTermsAgg
    : MULTI_TERMS ':' '{' ((termsFilter | pairs) (',' (termsFilter | pairs))*)? '}'
    ;

nestedAgg
    : NESTED ':' '{' (pairs (',' pairs)*)? '}'
    ;

parentAgg
    : PARENT ':' '{' (pairs (',' pairs)*)? '}'
    ;

rangeAgg
    : RANGE ':' '{' ((fieldNameExpr | RANGES ':' '[' (rangeAggItem (',' rangeAggItem)*)? ']' | pairs)
        (',' (fieldNameExpr | RANGES ':' '[' (rangeAggItem (',' rangeAggItem)*)? ']' | pairs))*)? '}'
    ;

rangeAggItem
    : '{' ((fieldNameExpr | pairs) (',' (fieldNameExpr | pairs))*)? '}'
    ;

rareTermsAgg
    : RARE_TERMS ':' '{' aggCommonPart? '}'
    ;

reverseNestedAgg
    : REVERSE_NESTED ':' '{' aggCommonPart? '}'
    ;

samplerAgg
    : SAMPLER ':' '{' aggCommonPart? '}'
    ;

// the example of the significant_terms documentation: "significant_crime_types": {"significant_terms": ...}
significantCrimeTypesAgg
    : string ':' '{' significantTermsAgg '}'
    ;

significantTextAgg
    : SIGNIFICANT_TEXT ':' '{' aggCommonPart? '}'
    ;

significantTermsAgg
    : SIGNIFICANT_TERMS ':' '{' ((aggBackgroundFilter | fieldNameExpr | pairs) (',' (aggBackgroundFilter | fieldNameExpr | pairs))*)? '}'
    ;

aggBackgroundFilter
    : BACKGROUND_FILTER ':' '{' queryFilter '}'
    ;

termsAgg
    : TERMS ':' '{' aggCommonPart? '}'
    ;

variableWidthHistogramAgg
    : VARIABLE_WIDTH_HISTOGRAM ':' '{' aggCommonPart? '}'
    ;

metricsAggs
    : avgAggs
    | boxplotAggs
    | cardinalityAggs
    | extendedStatsAggs
    | geoBoundsAggs
    | geoCentroidAggs
    | geoLineAggs
    | matrixStatsAggs
    | maxAggs
    | medianAbsoluteDeviationAggs
    | minAggs
    | percentileRanksAggs
    | percentilesAggs
    | rateAggs
    | scriptedMetricAggs
    | statsAggs
    | stringStatsAggs
    | sumAggs
    | tTestAggs
    | topHitsAggs
    | topMetricsAggs
    | weightedAvgAggs
    | valueCountAggs
    ;

avgAggs
    : AVG ':' '{' aggCommonPart? '}'
    ;

boxplotAggs
    : BOXPLOT ':' '{' aggCommonPart? '}'
    ;

cardinalityAggs
    : CARDINALITY ':' '{' aggCommonPart? '}'
    ;

extendedStatsAggs
    : EXTENDED_STATS ':' '{' aggCommonPart? '}'
    ;

geoBoundsAggs
    : GEO_BOUNDS ':' '{' aggCommonPart? '}'
    ;

geoCentroidAggs
    : GEO_CENTROID ':' '{' aggCommonPart? '}'
    ;

geoLineAggs
    : GEO_LINE ':' '{' aggCommonPart? '}'
    ;

matrixStatsAggs
    : MATRIX_STATS ':' '{' matrixStatsAggsPart? '}'
    ;

matrixStatsAggsPart
    : (FIELDS ':' fieldNames=stringArr | pairs) (',' (FIELDS ':' fieldNames=stringArr | pairs))*
    ;

maxAggs
    : MAX ':' '{' aggCommonPart? '}'
    ;

medianAbsoluteDeviationAggs
    : MEDIAN_ABSOLUTE_DEVIATION ':' '{' aggCommonPart? '}'
    ;

minAggs
    : MIN ':' '{' aggCommonPart? '}'
    ;

percentileRanksAggs
    : PERCENTILE_RANKS ':' '{' aggCommonPart? '}'
    ;

percentilesAggs
    : PERCENTILES ':' '{' aggCommonPart? '}'
    ;

rateAggs
    : RATE ':' '{' (rateAggsItem (',' rateAggsItem)*)? '}'
    ;

rateAggsItem
    : fieldNameExpr
    | pairs
    ;

scriptedMetricAggs
    : SCRIPTED_METRIC ':' '{' (pairs (',' pairs)*)? '}'
    ;

statsAggs
    : STATS ':' '{' aggCommonPart? '}'
    ;

stringStatsAggs
    : STRING_STATS ':' '{' aggCommonPart? '}'
    ;

sumAggs
    : SUM ':' '{' aggCommonPart? '}'
    ;

tTestAggs
    : T_TEST ':' '{' ((tTestAggsItem | pairs) (',' (tTestAggsItem | pairs))*)? '}'
    ;

// "a": {"field": ..., "filter": {...}}
tTestAggsItem
    : string ':' '{' ((fieldNameExpr | queryFilter) (',' (fieldNameExpr | queryFilter))*)? '}'
    ;

topHitsAggs
    : TOP_HITS ':' '{' (pairs (',' pairs)*)? '}'
    ;

topMetricsAggs
    : TOP_METRICS ':' '{' ((topMetricsAggsItem | pairs) (',' (topMetricsAggsItem | pairs))*)? '}'
    ;

topMetricsAggsItem
    : (topMetricsAggSort | topMetricsAggsMetrics) (',' (topMetricsAggSort | topMetricsAggsMetrics))*
    ;

topMetricsAggSort
    : SORT ':' jvalue
    ;

topMetricsAggsMetrics
    : METRICS ':' (topMetricsAggsMetricsItems | topMetricsAggsMetricsItem)
    ;

topMetricsAggsMetricsItems
    : '[' (topMetricsAggsMetricsItem (',' topMetricsAggsMetricsItem)*)? ']'
    ;

topMetricsAggsMetricsItem
    : '{' fieldNameExpr '}'
    ;

// "_type" counts of the documentation's examples: "types_count": {"value_count": ...}
typesCountAggs
    : string ':' '{' valueCountAggs '}'
    ;

weightedAvgAggs
    : WEIGHTED_AVG ':' '{' weightedAvgAggsItem? '}'
    ;

weightedAvgAggsItem
    : (weightedAvgAggsItemValue | weightedAvgAggsItemWeight | pairs) (',' (weightedAvgAggsItemValue | weightedAvgAggsItemWeight | pairs))*
    ;

weightedAvgAggsItemValue
    : VALUE ':' '{' aggCommonPart? '}'
    ;

weightedAvgAggsItemWeight
    : WEIGHT ':' '{' aggCommonPart? '}'
    ;

valueCountAggs
    : VALUE_COUNT ':' '{' aggCommonPart? '}'
    ;

pipeLineAggs
    : averageBucketAggs
    | bucketScriptAggs
    | bucketCountKsTestAggs
    | bucketCorreationAggs
    | bucketSelectorAggs
    | bucketSortAggs
    | cumulativeCardinalityAggs
    | cumulativeSumAggs
    | derivativeAggs
    | extendedStatsBucketAggs
    | maxBucketAggs
    | minBucketAggs
    | movingAvgAggs
    | movingFnAggs
    | movingPercentilesAggs
    | normalizeAggs
    | percentilesBucketAggs
    | serialDiffAggs
    | statsBucketAggs
    | sumBucketAggs
    | inferenceAggs
    ;

averageBucketAggs
    : AVG_BUCKET ':' '{' aggCommonPart? '}'
    ;

bucketScriptAggs
    : BUCKET_SCRIPT ':' '{' aggCommonPart? '}'
    ;

bucketCountKsTestAggs
    : BUCKET_COUNT_KS_TEST ':' '{' aggCommonPart? '}'
    ;

bucketCorreationAggs
    : BUCKET_CORRELATION ':' '{' aggCommonPart? '}'
    ;

bucketSelectorAggs
    : BUCKET_SELECTOR ':' '{' aggCommonPart? '}'
    ;

bucketSortAggs
    : BUCKET_SORT ':' '{' aggCommonPart? '}'
    ;

cumulativeCardinalityAggs
    : CUMULATIVE_CARDINALITY ':' '{' aggCommonPart? '}'
    ;

cumulativeSumAggs
    : CUMULATIVE_SUM ':' '{' aggCommonPart? '}'
    ;

derivativeAggs
    : DERIVATIVE ':' '{' aggCommonPart? '}'
    ;

extendedStatsBucketAggs
    : EXTENDED_STATS_BUCKET ':' '{' aggCommonPart? '}'
    ;

maxBucketAggs
    : MAX_BUCKET ':' '{' aggCommonPart? '}'
    ;

minBucketAggs
    : MIN_BUCKET ':' '{' aggCommonPart? '}'
    ;

movingAvgAggs
    : MOVING_AVG ':' '{' aggCommonPart? '}'
    ;

movingFnAggs
    : MOVING_FN ':' '{' aggCommonPart? '}'
    ;

movingPercentilesAggs
    : MOVING_PERCENTILES ':' '{' aggCommonPart? '}'
    ;

normalizeAggs
    : NORMALIZE ':' '{' aggCommonPart? '}'
    ;

percentilesBucketAggs
    : PERCENTILES_BUCKET ':' '{' aggCommonPart? '}'
    ;

serialDiffAggs
    : SERIAL_DIFF ':' '{' aggCommonPart? '}'
    ;

statsBucketAggs
    : STATS_BUCKET ':' '{' aggCommonPart? '}'
    ;

sumBucketAggs
    : SUM_BUCKET ':' '{' aggCommonPart? '}'
    ;

inferenceAggs
    : INFERENCE ':' '{' aggCommonPart? '}'
    ;

aggCommonPart
    : (fieldNameExpr | scriptExpr | sortExpr | pairs) (',' (fieldNameExpr | scriptExpr | sortExpr | pairs))*
    ;

fieldFilter
    : fieldsNamesExpr
    | fieldExactFilter
    | fieldSimpleFilter
    | fieldValueFilter
    | fieldQueryFilter
    ;

// "field": value
fieldSimpleFilter
    : string ':' jvalue
    ;

// "field": {"query": ..., "operator": ...}
fieldExactFilter
    : string ':' '{' ((queryExpr | valueExpr | operatorExpr | pairs) (',' (queryExpr | valueExpr | operatorExpr | pairs))*)? '}'
    ;

fieldQueryFilter
    : (queryExpr | valueExpr | fieldsNamesExpr | fieldValueExpr | filterQueryFieldValue | pairs)
        (',' (queryExpr | valueExpr | fieldsNamesExpr | fieldValueExpr | filterQueryFieldValue | pairs))*
    ;

fieldValueFilter
    : fieldValueExpr
    ;

filterQueryFieldValue
    : DEFAULT_FIELD ':' string
    ;

fieldsNamesExpr
    : FIELDS ':' stringArr
    ;

fieldValueExpr
    : fieldName=string ':' '{' ((fieldValueExpr1 | pairs) (',' (fieldValueExpr1 | pairs))*)? '}'
    ;

fieldValueExpr1
    : VALUE ':' jvalue
    ;

queryExpr
    : QUERY ':' jvalue
    ;

valueExpr
    : VALUE ':' jvalue
    ;

fieldNameExpr
    : FIELD ':' string
    ;

operatorExpr
    : OPERATOR ':' string
    ;

defaultExpr
    : DEFAULT_OPERATOR ':' string
    ;

sourceFieldsExpr
    : SOURCE1 ':' sourceFieldExpr
    ;

sortExpr
    : SORT ':' (sortItems | sortItem)
    ;

sortItems
    : '[' (sortItem (',' sortItem)*)? ']'
    ;

sortItem
    : string
    | '{' string ':' (string | '{' (sortExprOptions (',' sortExprOptions)*)? '}') '}'
    ;

sortExprOptions
    : ORDER ':' string
    | pairs
    ;

scriptExpr
    : SCRIPT ':' jvalue
    ;

fieldLikeExpr
    : LIKE ':' (fieldLikeExprN | fieldLikeExpr1)
    ;

fieldLikeExprN
    : '[' (fieldLikeExprValue (',' fieldLikeExprValue)*)? ']'
    ;

fieldLikeExpr1
    : fieldLikeExprValue
    ;

fieldLikeExprValue
    : fieldLikeExprValueObj
    | fieldLikeExprValueSimple
    ;

fieldLikeExprValueObj
    : '{' ((fieldIndex | fieldId | pairs) (',' (fieldIndex | fieldId | pairs))*)? '}'
    ;

fieldLikeExprValueSimple
    : string
    ;

fieldDocuments
    : DOCUMENTS ':' '[' (fieldDocumentValue (',' fieldDocumentValue)*)? ']'
    ;

fieldDocument
    : DOCUMENT ':' fieldDocumentValue
    ;

fieldDocumentValue
    : obj
    ;

fieldIndex1
    : INDEX ':' string
    ;

fieldId1
    : ID ':' jvalue
    ;

fieldIndex
    : INDEX1 ':' string
    ;

fieldId
    : ID1 ':' jvalue
    ;

// any member whose key is not a known one
pairs
    : pair
    ;

// a word of the path: "a,b" is two segments
uriSeg
    : uriSeg ',' uriSeg
    | URI_TEXT
    | NUMBER
    | BOOLEAN_TRUE
    | BOOLEAN_FALSE
    | NULL
    | ALIAS | ANALYZE | AUTOSCALING | BULK | CAT | CCR | CLONE | CLOSE | CLUSTER | COUNT | CREATE
    | DATA_STREAM | DELETE_BY_QUERY | ENRICH | EXECUTE | EXPLAIN | FEATURES | FIELD_CAPS | FLEET
    | FLUSH | FORCEMERGE | FREEZE | GRAPH | INGEST | MAPPING | MGET | MSEARCH | MTERMVECTORS | NODES
    | OPEN | RANK_EVAL | REFRESH | REINDEX | RENDER | RESOLVE | ROLLOVER | SEARCH | SEARCH_SHARDS
    | SHRINK | SNAPSHOT | TERMS_ENUM | TERMVECTORS | UNFREEZE | UPDATE | UPDATE_BY_QUERY | URI_ALIASES
    | URI_DOC | URI_SETTINGS | URI_SOURCE | URI_STATS
    ;

// an index or mapping of the URI: "a", "a,b", "logs-*"
uriSegIndex
    : uriIndexAtom (',' uriSeg)*
    ;

uriIndexAtom
    : URI_TEXT
    | NUMBER
    | URI_DOC
    ;

// a key or a string value: STRING or any key token
string
    : STRING
    | ADJACENCY_MATRIX | AGGREGATIONS | AGGS | ALIASES | ALL | ALLOF | ANYOF | AUTO_DATE_HISTOGRAM
    | AVG | AVG_BUCKET | BACKGROUND_FILTER | BIG | BOOL | BOOSTING | BOXPLOT | BUCKET_CORRELATION
    | BUCKET_COUNT_KS_TEST | BUCKET_SCRIPT | BUCKET_SELECTOR | BUCKET_SORT | CARDINALITY
    | CATEGORIZE_TEXT | CHILDREN | CLAUSES | COMBINED_FIELDS | COMMON | COMPOSITE | CONNECTIONS
    | CONSTANT_SCORE | CREATE1 | CUMULATIVE_CARDINALITY | CUMULATIVE_SUM | DATE_DETECTION
    | DATE_HISTOGRAM | DATE_RANGE | DEFAULT_FIELD | DEFAULT_OPERATOR | DELETE1 | DERIVATIVE
    | DISTANCE_FEATURE | DIS_MAX | DIVERSIFIED_SAMPLER | DOC | DOCS | DOCUMENT | DOCUMENTS
    | DOCVALUE_FIELDS | DYNAMIC | DYNAMIC_DATE_FORMATS | DYNAMIC_TEMPLATES | ENABLED | ENRICH_FIELDS
    | EXCLUDE | EXCLUDES | EXISTS | EXTENDED_STATS | EXTENDED_STATS_BUCKET | FIELD | FIELDS
    | FIELD_NAMES | FILTER | FILTERS | FROM | FUNCTION_SCORE | FUZZY | GEOHASH_GRID | GEOTILE_GRID
    | GEO_BOUNDING_BOX | GEO_BOUNDS | GEO_CENTROID | GEO_DISTANCE | GEO_LINE | GEO_POLYGON | GEO_SHAPE
    | GT | GTE | HAS_CHILD | HAS_PARENT | HISTOGRAM | HITS | ID | ID1 | IDS | INCLUDE | INCLUDES
    | INDEX | INDEX1 | INDEX_FILTER | INDICES | INDICES_BOOST | INFERENCE | INTERVALS | IP_RANGE
    | LIKE | LITTLE | LT | LTE | MAPPINGS2 | MATCH | MATCH_ALL | MATCH_BOOL_PREFIX | MATCH_FIELD
    | MATCH_NONE | MATCH_PHRASE | MATCH_PHRASE_PREFIX | MATRIX_STATS | MAX | MAX_BUCKET
    | MEDIAN_ABSOLUTE_DEVIATION | META | METRICS | MIN | MIN_BUCKET | MISSING | MORE_LIKE_THIS
    | MOVING_AVG | MOVING_FN | MOVING_PERCENTILES | MULTI_MATCH | MULTI_TERMS | MUST | MUST_NOT
    | NAME1 | NESTED | NORMALIZE | NUMERIC_DETECTION | OPERATOR | ORDER | ORGANIC | PARAMETERS
    | PARENT | PARENT_ID | PATH | PATTERN | PERCENTILES | PERCENTILES_BUCKET | PERCENTILE_RANKS
    | PERCOLATE | PINNED | PREFIX | PROPERTIES | QUERIES | QUERY | QUERY_STRING | RANGE | RANGES
    | RANK_FEATURE | RARE_TERMS | RATE | RATINGS | REGEXP | REQUEST | REQUESTS | REVERSE_NESTED
    | ROUTING | RUNTIME | RUNTIME_MAPPINGS1 | SAMPLER | SCRIPT | SCRIPTED_METRIC | SCRIPT_SCORE
    | SERIAL_DIFF | SETTINGS | SHAPE | SHOULD | SIGNIFICANT_TERMS | SIGNIFICANT_TEXT
    | SIMPLE_QUERY_STRING | SORT | SOURCE1 | SOURCE2 | SOURCES | SPAN_CONTAINING | SPAN_FIELD_MASKING
    | SPAN_FIRST | SPAN_MULTI | SPAN_NEAR | SPAN_NOT | SPAN_OR | SPAN_TERM | SPAN_WITHIN | STATS
    | STATS_BUCKET | STORED_FIELDS | STRING1 | STRING_STATS | SUM | SUM_BUCKET | TERM | TERMS
    | TERMS_SET | TO | TOP_HITS | TOP_METRICS | TYPE1 | TYPE2 | T_TEST | UPDATE1 | USE_FIELD
    | VALIDATION_METHOD | VALUE | VALUE_COUNT | VARIABLE_WIDTH_HISTOGRAM | VERTICES | WEIGHT
    | WEIGHTED_AVG | WILDCARD
    ;

// a mapping type: not a key of a mapping's own members
mappingString
    : STRING
    | ADJACENCY_MATRIX | AGGREGATIONS | AGGS | ALIASES | ALLOF | ANYOF | AUTO_DATE_HISTOGRAM | AVG
    | AVG_BUCKET | BACKGROUND_FILTER | BIG | BOOL | BOOSTING | BOXPLOT | BUCKET_CORRELATION
    | BUCKET_COUNT_KS_TEST | BUCKET_SCRIPT | BUCKET_SELECTOR | BUCKET_SORT | CARDINALITY
    | CATEGORIZE_TEXT | CHILDREN | CLAUSES | COMBINED_FIELDS | COMMON | COMPOSITE | CONNECTIONS
    | CONSTANT_SCORE | CREATE1 | CUMULATIVE_CARDINALITY | CUMULATIVE_SUM | DATE_HISTOGRAM | DATE_RANGE
    | DEFAULT_FIELD | DEFAULT_OPERATOR | DELETE1 | DERIVATIVE | DISTANCE_FEATURE | DIS_MAX
    | DIVERSIFIED_SAMPLER | DOC | DOCS | DOCUMENT | DOCUMENTS | DOCVALUE_FIELDS | ENRICH_FIELDS
    | EXCLUDE | EXCLUDES | EXISTS | EXTENDED_STATS | EXTENDED_STATS_BUCKET | FIELD | FIELDS | FILTER
    | FILTERS | FROM | FUNCTION_SCORE | FUZZY | GEOHASH_GRID | GEOTILE_GRID | GEO_BOUNDING_BOX
    | GEO_BOUNDS | GEO_CENTROID | GEO_DISTANCE | GEO_LINE | GEO_POLYGON | GEO_SHAPE | GT | GTE
    | HAS_CHILD | HAS_PARENT | HISTOGRAM | HITS | ID | ID1 | IDS | INCLUDE | INCLUDES | INDEX | INDEX1
    | INDEX_FILTER | INDICES | INDICES_BOOST | INFERENCE | INTERVALS | IP_RANGE | LIKE | LITTLE | LT
    | LTE | MAPPINGS2 | MATCH | MATCH_ALL | MATCH_BOOL_PREFIX | MATCH_FIELD | MATCH_NONE
    | MATCH_PHRASE | MATCH_PHRASE_PREFIX | MATRIX_STATS | MAX | MAX_BUCKET | MEDIAN_ABSOLUTE_DEVIATION
    | METRICS | MIN | MIN_BUCKET | MISSING | MORE_LIKE_THIS | MOVING_AVG | MOVING_FN
    | MOVING_PERCENTILES | MULTI_MATCH | MULTI_TERMS | MUST | MUST_NOT | NAME1 | NESTED | NORMALIZE
    | OPERATOR | ORDER | ORGANIC | PARAMETERS | PARENT | PARENT_ID | PATH | PATTERN | PERCENTILES
    | PERCENTILES_BUCKET | PERCENTILE_RANKS | PERCOLATE | PINNED | PREFIX | QUERIES | QUERY
    | QUERY_STRING | RANGE | RANGES | RANK_FEATURE | RARE_TERMS | RATE | RATINGS | REGEXP | REQUEST
    | REQUESTS | REVERSE_NESTED | RUNTIME_MAPPINGS1 | SAMPLER | SCRIPT | SCRIPTED_METRIC
    | SCRIPT_SCORE | SERIAL_DIFF | SETTINGS | SHAPE | SHOULD | SIGNIFICANT_TERMS | SIGNIFICANT_TEXT
    | SIMPLE_QUERY_STRING | SORT | SOURCE2 | SOURCES | SPAN_CONTAINING | SPAN_FIELD_MASKING
    | SPAN_FIRST | SPAN_MULTI | SPAN_NEAR | SPAN_NOT | SPAN_OR | SPAN_TERM | SPAN_WITHIN | STATS
    | STATS_BUCKET | STORED_FIELDS | STRING1 | STRING_STATS | SUM | SUM_BUCKET | TERM | TERMS
    | TERMS_SET | TO | TOP_HITS | TOP_METRICS | TYPE1 | TYPE2 | T_TEST | UPDATE1 | USE_FIELD
    | VALIDATION_METHOD | VALUE | VALUE_COUNT | VARIABLE_WIDTH_HISTOGRAM | VERTICES | WEIGHT
    | WEIGHTED_AVG | WILDCARD
    ;

obj
    : '{' (pair (',' pair)*)? '}'
    ;

pair
    : string ':' jvalue
    ;

stringArr
    : '[' (string (',' string)*)? ']'
    ;

arr
    : '[' (jvalue (',' jvalue)*)? ']'
    ;

bool
    : BOOLEAN_TRUE
    | BOOLEAN_FALSE
    ;

jvalue
    : NUMBER
    | NULL
    | obj
    | arr
    | string
    | bool
    ;

uriFragments
    : '?' uriFragmentSegments?
    ;

uriFragmentSegments
    : uriFragmentSegment ('&' uriFragmentSegment)*
    ;

uriFragmentSegment
    : ~('&' | '{' | '[' | '?')+
    ;

mappingResponse
    : '{' (mappingResponseMapping (',' mappingResponseMapping)*)? '}'
    ;

// "index": {"mappings": {...}}
mappingResponseMapping
    : string ':' createIndexStatementBody
    ;

searchResponse
    : '{' searchResponseItem? '}'
    ;

searchResponseItem
    : (searchResponseItemHits | pairs) (',' (searchResponseItemHits | pairs))*
    ;

searchResponseItemHits
    : HITS ':' '{' ((searchResponseHitsHits | pairs) (',' (searchResponseHitsHits | pairs))*)? '}'
    ;

searchResponseItemAgregations
    : AGGREGATIONS ':' obj
    ;

searchResponseHitsHits
    : HITS ':' '[' ((searchResponseHitsHitsMemo | searchResponseHitsHitsFields | pairs) (',' (searchResponseHitsHitsMemo | searchResponseHitsHitsFields | pairs))*)? ']'
    ;

searchResponseHitsHitsMemo
    : '{' ((searchResponseHitsHitsIndex | searchResponseHitsHitsType | searchResponseHitsHitsId | searchResponseHitsHitsSource | pairs)
        (',' (searchResponseHitsHitsIndex | searchResponseHitsHitsType | searchResponseHitsHitsId | searchResponseHitsHitsSource | pairs))*)? '}'
    ;

searchResponseHitsHitsIndex
    : INDEX1 ':' string
    ;

searchResponseHitsHitsType
    : TYPE1 ':' string
    ;

searchResponseHitsHitsSource
    : SOURCE1 ':' obj
    ;

searchResponseHitsHitsId
    : ID1 ':' jvalue
    ;

searchResponseHitsHitsFields
    : FIELDS ':' obj
    ;

getResponse
    : '{' ((searchResponseHitsHitsIndex | searchResponseHitsHitsType | searchResponseHitsHitsId | searchResponseHitsHitsSource | pairs)
        (',' (searchResponseHitsHitsIndex | searchResponseHitsHitsType | searchResponseHitsHitsId | searchResponseHitsHitsSource | pairs))*)? '}'
    ;
