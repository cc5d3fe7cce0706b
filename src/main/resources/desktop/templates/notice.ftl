<div class="panel panel-default" data-column="notice">
	<div class="panel-heading">公告</div>
	<ul class="list-group"></ul>
</div>
